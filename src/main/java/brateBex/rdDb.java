package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Generic.List_1;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Web.HttpContext;
import system.Type;

public class rdDb extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdDb")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public List_1 aDataLayerDetails;

    public rdDb(ObjectRefWrapper dd, rdDebug dbug, ObjectRefWrapper request) {
    }

    public void set_SyncContext(HttpContext context) {
    }

    public Stream xmlGetData(ObjectRefWrapper parent, ObjectRefWrapper xpath, boolean b) {
        throw new UnsupportedOperationException("TODO");
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdDb", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
