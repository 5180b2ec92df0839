package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;


import system.Type;

public class rdTemplateServlet extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdTemplateServlet")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public static final String SETTINGS_ITEM = "rdSettings";

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdTemplateServlet", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
