/*
 * Carries one element to render and brings the result back: xmlDef and eleDef are inputs, and
 * sReturn holds the output for the caller. The fields are public with no locking, so sReturn is
 * meaningful only once the worker has finished.
 */
package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Xml.XmlDocument;
import system.Xml.XmlElement;
import system.Type;

/**
 * State of one definition element rendered by Worker.ProcessElement.
 */
public class ProcessElementWorkerState extends WorkerStateBase implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    public XmlDocument xmlDef;
    public XmlElement eleDef;
    public String sReturn;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.ProcessElementWorkerState")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * Passes the debug log and the request state on to WorkerStateBase.
     */
    public ProcessElementWorkerState(rdDebug dbug, rdState st) {
        super(dbug, st);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.ProcessElementWorkerState", "brateBex", 1, null, null, null);
            addBaseType("brateBex.WorkerStateBase");
        }
    }
}
