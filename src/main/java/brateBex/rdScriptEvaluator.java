package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;


import system.Type;

public class rdScriptEvaluator extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdScriptEvaluator")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public String ScriptingLanguage = "JavaScript";

    public void LoadScriptFile(String path) {
        throw new UnsupportedOperationException("TODO");
    }

    public String Eval(String formula, String errorResult, int cacheCount) {
        throw new UnsupportedOperationException("TODO");
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdScriptEvaluator", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
