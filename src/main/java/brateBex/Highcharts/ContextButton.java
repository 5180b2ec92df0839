/*
 * Has no fields or behavior of its own. It supplies only the runtime type hooks, the two
 * pass-through constructors and the __Attrib description, so an instance carries nothing but its
 * type.
 */
package brateBex.Highcharts;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;

/**
 * Options of one exporting button.
 */
public class ContextButton extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        // Gives the type description only when the runtime class is exactly ContextButton; a
        // subclass gets null.
        return (thisClass == null ? (thisClass = Class.forName("brateBex.Highcharts.ContextButton")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public ContextButton() {
        super();
    }

    public ContextButton(ITypeable typeable) {
        super(typeable);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.Highcharts.ContextButton", "brateBex.Highcharts", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
