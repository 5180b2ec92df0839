/*
 * A marker type that holds no data and adds no behavior beyond the runtime's type hooks, two
 * constructors that pass through to system.Object, and the __Attrib description. Any meaning comes
 * from code that checks for it.
 */
package brateBex.Highcharts.Attributes;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;

/**
 * Marks an option property that is not read from the definition by XPath.
 */
public class IgnoreXPathAttribute extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        // Returns the type description only for exact instances of this class; a subclass instance
        // gets null.
        return (thisClass == null ? (thisClass = Class.forName("brateBex.Highcharts.Attributes.IgnoreXPathAttribute")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public IgnoreXPathAttribute() {
        super();
    }

    /**
     * Forwards the runtime's ITypeable argument to the base constructor.
     */
    public IgnoreXPathAttribute(ITypeable typeable) {
        super(typeable);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.Highcharts.Attributes.IgnoreXPathAttribute", "brateBex.Highcharts.Attributes", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
