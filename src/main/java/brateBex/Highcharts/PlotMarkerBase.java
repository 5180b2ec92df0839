package brateBex.Highcharts;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;

/**
 * Base of the options that mark a range on an axis.
 */
public class PlotMarkerBase extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    /**
     * Because of the exact-class check, the inherited version returns null for any subclass, so
     * each subclass must override it to return its own description.
     */
    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.Highcharts.PlotMarkerBase")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public PlotMarkerBase() {
        super();
    }

    public PlotMarkerBase(ITypeable typeable) {
        super(typeable);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.Highcharts.PlotMarkerBase", "brateBex.Highcharts", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
