package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Xml.XmlElement;
import system.Type;

public class rdProcessWorker extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdProcessWorker")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public int RunsCount;

    public rdProcessWorker(XmlElement eleProcedure, rdDebug dbug, int timeoutSeconds) {
    }

    public boolean get_IsReady() {
        return false;
    }

    public rdProcessWorker ClaimWorker() {
        return null;
    }

    public boolean get_IsDead() {
        return true;
    }

    public void ExecuteJob(rdWorkerData job, String errorFile) {
        throw new UnsupportedOperationException("TODO");
    }

    public void Dispose() {
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdProcessWorker", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
