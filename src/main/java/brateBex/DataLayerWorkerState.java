/*
 * Carries the inputs and results of one data layer run between the thread that starts it and
 * Worker.ProcessDataLayer: the definition document and its DataLayer element, the HTTP context and
 * servlet request, and then the XML data stream and the data layer info. The fields are public and
 * have no locking. PageBuilder reads streamXmlData only after joining the worker thread.
 */
package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import javax.servlet.http.HttpServletRequest;

import system.IO.Stream;
import system.Web.HttpContext;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;
import system.Type;

/**
 * State of one data layer run by Worker.ProcessDataLayer.
 */
public class DataLayerWorkerState extends WorkerStateBase implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    public XmlDocument xmlDef;
    public XmlElement eleDef;
    public HttpContext SyncContext;
    public HttpServletRequest servletRequest;
    public Stream streamXmlData;
    public cDataLayerInfo dataLayerInfo;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.DataLayerWorkerState")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * Passes the debug log and the request state on to WorkerStateBase, which the runner later
     * checks for isFailed and exception.
     */
    public DataLayerWorkerState(rdDebug dbug, rdState st) {
        super(dbug, st);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.DataLayerWorkerState", "brateBex", 1, null, null, null);
            addBaseType("brateBex.WorkerStateBase");
        }
    }
}
