/*
 * Extends CSSObject with two string positions, top and left, and builds itself from an existing
 * CSSObject by copying seven style values through the inherited accessors. Like ExportingButtons,
 * _GetType returns a nested __Attrib singleton. That singleton registers by string name the type,
 * its CSSObject base, the one-argument constructor, the two properties, their fields and
 * per-method data. writeObject serializes default fields and then calls
 * FormatterServices.EndSerializationEvent with the cached Class.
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

public class ExtendedCSSObject extends CSSObject implements ITypeableImplementable, Cloneable {
    private String top;
    private String left;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Lazily filled Class object shared by _GetType and writeObject.
     */
    private static Class ownClass;

    /**
     * Gives the shared __Attrib only for an exact ExtendedCSSObject instance; subclasses get null.
     */
    public Type _GetType() throws ClassNotFoundException {
        return (((ownClass!=null)?ownClass:(ownClass=Class.forName("brateBex.Highcharts.ExtendedCSSObject")))==this.getClass())?ExtendedCSSObject.__Attrib._INSTANCE:null;
    }

    /**
     * Copies color, font, fontFamily, fontSize, fontStyle, fontWeight and padding from the source
     * through its getters and this object's setters, and leaves top and left null. A null
     * cssObject throws NullPointerException at the first getter call.
     */
    public ExtendedCSSObject(CSSObject cssObject) {
        super();
        this.top = null;
        this.left = null;
        this.set_color(cssObject.get_color());
        this.set_font(cssObject.get_font());
        this.set_fontFamily(cssObject.get_fontFamily());
        this.set_fontSize(cssObject.get_fontSize());
        this.set_fontStyle(cssObject.get_fontStyle());
        this.set_fontWeight(cssObject.get_fontWeight());
        this.set_padding(cssObject.get_padding());
    }

    public final String get_top() {
        return this.top;
    }

    public final void set_top(String value) {
        this.top = value;
    }

    public final String get_left() {
        return this.left;
    }

    public final void set_left(String value) {
        this.left = value;
    }

    /**
     * Field data goes out through defaultWriteObject before EndSerializationEvent is called. Any
     * exception, including the checked ones from Class.forName and the stream, is passed on
     * unchanged through rethrow.
     */
    private void writeObject(ObjectOutputStream out) {
        try {
            out.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, out, (ownClass!=null)?ownClass:(ownClass=Class.forName("brateBex.Highcharts.ExtendedCSSObject")));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Skips the copying constructor, so neither the style values nor top and left are set here.
     */
    public ExtendedCSSObject(ITypeable typeable) {
        super(typeable);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never fails, so the caught throwable leaves unchanged even when it is a
        // checked exception.
        throw (T) thrown;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        /**
         * Created once when __Attrib is initialized and returned by every _GetType call on an
         * exact ExtendedCSSObject.
         */
        public static final ExtendedCSSObject.__Attrib _INSTANCE = new ExtendedCSSObject.__Attrib();
        public static final long versionSignature = 1355918497L;

        public void createTypeData() {
            this.addTypeData("brateBex.Highcharts.ExtendedCSSObject", "brateBex", 1, null, null, null);
            this.addBaseType("brateBex.Highcharts.CSSObject");
        }

        public void createConstructorData() {
            // The leading null slot is followed by the cssObject entry at position 1, the same
            // layout the setters use for value.
            ParameterInfo[] params = new ParameterInfo[]{ null, this.createParameterInfo("cssObject", "brateBex.Highcharts.CSSObject", 1, 0, null) };
            this.addConstructorData(".ctor", 6150, 0, null, null, params, null);
        }

        public void createPropertyData() {
            this.addPropertyData("top", "System.String", 0, "get_top", "set_top", null, null);
            this.addPropertyData("left", "System.String", 0, "get_left", "set_left", null, null);
        }

        public void createFieldData() {
            this.addFieldData("_top", "_top", "System.String", 1, null);
            this.addFieldData("_left", "_left", "System.String", 1, null);
        }

        protected String[] GetNonPrivateMethodsNames() {
            String[] rval = { "get_top", "set_top", "get_left", "set_left" };
            return rval;
        }

        /**
         * Tags are compared in lowercase, and anything unmatched returns null. The final
         * CreateMethodData argument follows the GetNonPrivateMethodsNames order; for example
         * get_left is 2 as the third name, and set_top is 1 as the second.
         */
        protected MethodData[] createMethodData(String methodIndexTag) {
            if (methodIndexTag.equals("get_left")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ this.createParameterInfo(null, "System.String", 0, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("get_left", "get_left", 2054, 0, null, null, "", params, types, 0, 0, 2) };
                return datas;
            }

            if (methodIndexTag.equals("get_top")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ this.createParameterInfo(null, "System.String", 0, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("get_top", "get_top", 2054, 0, null, null, "", params, types, 0, 0, 0) };
                return datas;
            }

            if (methodIndexTag.equals("set_left")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ null, this.createParameterInfo("value", "System.String", 1, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("set_left", "set_left", 2054, 0, null, null, "", params, types, 0, 0, 3) };
                return datas;
            }

            if (methodIndexTag.equals("set_top")) {
                GenericParameterType[] types = null;
                ParameterInfo[] params = new ParameterInfo[]{ null, this.createParameterInfo("value", "System.String", 1, 0, types) };
                MethodData[] datas = new MethodData[]{ TypeInfo.CreateMethodData("set_top", "set_top", 2054, 0, null, null, "", params, types, 0, 0, 1) };
                return datas;
            }

            return null;
        }

        public __Attrib() {
            super();
        }
    }

}
