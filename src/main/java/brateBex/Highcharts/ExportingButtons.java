/*
 * Holds four ContextButton references (contextButton, exportButton, drillupButton and
 * resetZoomButton) behind get_/set_ accessor pairs, and pairs the class with a nested __Attrib
 * type-description object. _GetType hands out the single __Attrib instance, whose create methods
 * register the type, its base, constructor, properties, fields and per-method data by string name.
 * Those strings have to stay in step with the Java member names. writeObject runs default field
 * serialization and then calls FormatterServices.EndSerializationEvent, using the same lazily
 * cached Class object that _GetType uses.
 */
package brateBex.Highcharts;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class ExportingButtons extends system.Object implements ITypeableImplementable, Cloneable {
    private ContextButton contextButton;
    private ContextButton exportButton;
    private ContextButton drillupButton;
    private ContextButton resetZoomButton;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Cached Class object for this type, filled by Class.forName on first use in _GetType or
     * writeObject and reused by both afterwards.
     */
    private static Class ownClass;

    /**
     * Returns the shared __Attrib description only when the runtime class is exactly
     * ExportingButtons; an instance of a subclass gets null, so a subclass needs its own _GetType.
     * The first call may throw ClassNotFoundException from the lookup.
     */
    public Type _GetType() throws ClassNotFoundException {
        return (((ownClass!=null)?ownClass:(ownClass=Class.forName("brateBex.Highcharts.ExportingButtons")))==this.getClass())?brateBex.Highcharts.ExportingButtons.__Attrib._INSTANCE:null;
    }

    /**
     * Sets all four buttons to null, so each getter returns null until its setter is called.
     */
    public ExportingButtons() {
        super();
        this.contextButton = null;
        this.exportButton = null;
        this.drillupButton = null;
        this.resetZoomButton = null;
    }

    public final ContextButton get_contextButton() {
        return this.contextButton;
    }

    public final void set_contextButton(ContextButton value) {
        this.contextButton = value;
    }

    public final ContextButton get_exportButton() {
        return this.exportButton;
    }

    public final void set_exportButton(ContextButton value) {
        this.exportButton = value;
    }

    public final ContextButton get_drillupButton() {
        return this.drillupButton;
    }

    public final void set_drillupButton(ContextButton value) {
        this.drillupButton = value;
    }

    public final ContextButton get_resetZoomButton() {
        return this.resetZoomButton;
    }

    public final void set_resetZoomButton(ContextButton value) {
        this.resetZoomButton = value;
    }

    /**
     * Writes the default serialized field data first and only then calls EndSerializationEvent.
     * The catch covers the checked ClassNotFoundException from Class.forName and any stream
     * exception, and passes each on unchanged and undeclared through rethrow.
     */
    private void writeObject(ObjectOutputStream out) {
        try {
            out.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, out, (ownClass!=null)?ownClass:(ownClass=Class.forName("brateBex.Highcharts.ExportingButtons")));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hands the ITypeable to the base constructor; no field is assigned here, so all four buttons
     * stay at their default of null.
     */
    public ExportingButtons(ITypeable typeable) {
        super(typeable);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original throwable,
        // checked or not, propagates as is. The RuntimeException return type only lets callers
        // write throw rethrow(...) as a statement.
        throw (T) thrown;
    }

    /**
     * Type description for ExportingButtons, reached through _INSTANCE; each create method feeds
     * name strings into the TypeInfo base, so renaming a Java member means changing the matching
     * strings here too.
     */
    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final brateBex.Highcharts.ExportingButtons.__Attrib _INSTANCE = new brateBex.Highcharts.ExportingButtons.__Attrib();
        public static final long versionSignature = 1355918497L;

        public void createTypeData() {
            this.addTypeData("brateBex.Highcharts.ExportingButtons", "brateBex", 1, null, null, null);
            this.addBaseType("System.Object");
        }

        public void createConstructorData() {
            // The parameter array is a single null slot with no named entries, matching the
            // no-argument constructor.
            this.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[] { null }, null);
        }

        public void createPropertyData() {
            // Each entry ties a property name to its getter and setter by name, so the strings
            // must equal the Java method names exactly, including case.
            this.addPropertyData("contextButton", "brateBex.Highcharts.ContextButton", 0, "get_contextButton", "set_contextButton", null, null);
            this.addPropertyData("exportButton", "brateBex.Highcharts.ContextButton", 0, "get_exportButton", "set_exportButton", null, null);
            this.addPropertyData("drillupButton", "brateBex.Highcharts.ContextButton", 0, "get_drillupButton", "set_drillupButton", null, null);
            this.addPropertyData("resetZoomButton", "brateBex.Highcharts.ContextButton", 0, "get_resetZoomButton", "set_resetZoomButton", null, null);
        }

        public void createFieldData() {
            // Fields are registered under names with a leading underscore, which differ from the
            // Java field names.
            this.addFieldData("_contextButton", "_contextButton", "brateBex.Highcharts.ContextButton", 1, null);
            this.addFieldData("_exportButton", "_exportButton", "brateBex.Highcharts.ContextButton", 1, null);
            this.addFieldData("_drillupButton", "_drillupButton", "brateBex.Highcharts.ContextButton", 1, null);
            this.addFieldData("_resetZoomButton", "_resetZoomButton", "brateBex.Highcharts.ContextButton", 1, null);
        }

        protected String[] GetNonPrivateMethodsNames() {
            // Lists the eight accessors as a getter/setter pair per button. The last argument to
            // CreateMethodData below follows this order, running from 0 for get_contextButton to 7
            // for set_resetZoomButton.
            String[] rval = { "get_contextButton", "set_contextButton", "get_exportButton", "set_exportButton", "get_drillupButton", "set_drillupButton", "get_resetZoomButton", "set_resetZoomButton" };
            return rval;
        }

        /**
         * Matches the tag against lowercase method names with equals, so the tag must arrive in
         * lowercase. A tag such as get_contextButton with a capital B, or any unknown tag, falls
         * through to null. Each match builds a fresh one-element MethodData array.
         */
        protected MethodData[] createMethodData(String methodIndexTag) {
            if (methodIndexTag.equals("get_contextbutton")) {
                GenericParameterType[] types = null;
                // A getter's parameter list holds one unnamed ContextButton entry at position 0.
                // Each setter's list instead begins with a null slot followed by the named value
                // entry at position 1.
                ParameterInfo[] params = new ParameterInfo[]{ this.createParameterInfo(null, "brateBex.Highcharts.ContextButton", 0, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("get_contextButton", "get_contextButton", 2054, 0, null, null, "", params, types, 0, 0, 0) };
                return datas;
            }

            if (methodIndexTag.equals("get_drillupbutton")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ this.createParameterInfo(null, "brateBex.Highcharts.ContextButton", 0, 0, types) };
                // The last argument is 4 because get_drillupButton is the fifth name in
                // GetNonPrivateMethodsNames. The checks here run in alphabetical order rather than
                // in that index order.
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("get_drillupButton", "get_drillupButton", 2054, 0, null, null, "", params, types, 0, 0, 4) };
                return datas;
            }

            if (methodIndexTag.equals("get_exportbutton")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ this.createParameterInfo(null, "brateBex.Highcharts.ContextButton", 0, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("get_exportButton", "get_exportButton", 2054, 0, null, null, "", params, types, 0, 0, 2) };
                return datas;
            }

            if (methodIndexTag.equals("get_resetzoombutton")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ this.createParameterInfo(null, "brateBex.Highcharts.ContextButton", 0, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("get_resetZoomButton", "get_resetZoomButton", 2054, 0, null, null, "", params, types, 0, 0, 6) };
                return datas;
            }

            if (methodIndexTag.equals("set_contextbutton")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ null, this.createParameterInfo("value", "brateBex.Highcharts.ContextButton", 1, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("set_contextButton", "set_contextButton", 2054, 0, null, null, "", params, types, 0, 0, 1) };
                return datas;
            }

            if (methodIndexTag.equals("set_drillupbutton")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ null, this.createParameterInfo("value", "brateBex.Highcharts.ContextButton", 1, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("set_drillupButton", "set_drillupButton", 2054, 0, null, null, "", params, types, 0, 0, 5) };
                return datas;
            }

            if (methodIndexTag.equals("set_exportbutton")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ null, this.createParameterInfo("value", "brateBex.Highcharts.ContextButton", 1, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("set_exportButton", "set_exportButton", 2054, 0, null, null, "", params, types, 0, 0, 3) };
                return datas;
            }

            if (methodIndexTag.equals("set_resetzoombutton")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ null, this.createParameterInfo("value", "brateBex.Highcharts.ContextButton", 1, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("set_resetZoomButton", "set_resetZoomButton", 2054, 0, null, null, "", params, types, 0, 0, 7) };
                return datas;
            }

            return null;
        }

        public __Attrib() {
            super();
        }
    }
}
