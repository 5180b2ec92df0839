/*
 * Runs three kinds of background work item, each taking an untyped state object that it casts to
 * its own state type. Each method bumps the shared workItemCount through an interlocked increment
 * and does its work. It then writes any result back onto the state. On any Throwable it records
 * isFailed and the exception on the state and reports through the state's rdDebug. Its finally
 * block sets isFinished. The nested Ref classes expose a static field or a state field as a
 * by-reference box, so a callee's reads and writes land on the real field.
 */
package brateBex;

import Microsoft.VisualBasic.CompilerServices.ProjectData;
import Microsoft.VisualBasic.Information;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import javax.servlet.http.HttpServletRequest;

import system.ClrInt32;
import system.GenericParameterType;
import system.Guid;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Threading.Interlocked;
import system.Type;
import system.Xml.XmlElement;

/**
 * Only the static work methods carry behaviour; the no-argument constructor is private, so outside
 * code can construct an instance only through the ITypeable constructor.
 */
public class Worker extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class workerClass;
    /**
     * Shared by every work method and changed only through WorkItemCountRef inside
     * Interlocked.Increment; nothing here decrements it.
     */
    private static int workItemCount = 0;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public Type _GetType() throws ClassNotFoundException {
        // Metadata is returned only when the runtime class is exactly Worker, so a subclass gets
        // null; the Class lookup is cached lazily in workerClass.
        return (workerClass == null ? (workerClass = Class.forName("brateBex.Worker")) : workerClass) == this.getClass() ? __Attrib._INSTANCE : null;
    }

    private Worker() {

    }

    public static void ProcessDataLayer(Object workerState)
    {
        ObjectRefWrapper dd = null;
        ObjectRefWrapper eleDocument = null;
        ObjectRefWrapper dataLayerXPath = null;
        ObjectRefWrapper sException = null;

        // Each local is boxed so callees can assign to it by reference; dd starts as a boxed null
        // and is handed to rdDb that way.
        dd = Boxer.Box(null);
        eleDocument = Boxer.Box(null);
        dataLayerXPath = Boxer.Box(null);
        sException = Boxer.Box(null);

        // The count goes up before the cast and the try, so calls that later fail are counted too.
        Interlocked.Increment(WorkItemCountRef.Box());

        // The cast sits outside the try, so workerState must be a DataLayerWorkerState; otherwise
        // the ClassCastException escapes before isFailed or isFinished are set.
        DataLayerWorkerState dataLayerWorkerState = (DataLayerWorkerState)workerState;
        WorkerStateBase wsb = dataLayerWorkerState;
        try {
            // A fresh GUID per call gives each call its own stamp, so concurrent calls that share
            // one document each select only their own element.
            String guidString = ObjectStaticWrapper.toString(Guid.NewGuid());
            // Tag the definition element so the data layer can be located in the document again
            dataLayerWorkerState.eleDef.SetAttribute("MultiThreadingStamp", guidString);

            // The request goes in through ServletRequestRef, so anything rdDb assigns to it is
            // written straight into the state's servletRequest field.
            rdDb db = new rdDb(dd, wsb.dbug, ServletRequestRef.Box(dataLayerWorkerState));
            db.set_SyncContext(dataLayerWorkerState.SyncContext);
            eleDocument.setValue(dataLayerWorkerState.xmlDef.get_DocumentElement());

            // With a stamp of "abc" this gives ".//DataLayer[@MultiThreadingStamp='abc']": any
            // DataLayer below the document element held in eleDocument that carries that stamp.
            dataLayerXPath.setValue(StringStaticWrapper.Format(".//DataLayer[@MultiThreadingStamp='{0}']", guidString));

            // The result stream is stored on the state for the caller; only the first entry of
            // aDataLayerDetails is kept, and only when the list is non-null and non-empty.
            dataLayerWorkerState.streamXmlData = db.xmlGetData(eleDocument, dataLayerXPath, false);
            if (!Information.IsNothing(db.aDataLayerDetails) && db.aDataLayerDetails.get_Count() > 0) {
                dataLayerWorkerState.dataLayerInfo = (cDataLayerInfo) db.aDataLayerDetails.get_Item$LSystem_Object$$$T$$List_1$I$(0);
            }
        } catch (Throwable e) {
            // isFailed and exception are set before reporting, and the finally block below still
            // runs after this return, so a failed item ends with both isFailed and isFinished
            // true.
            ProjectData.SetProjectError(e);
            sException.setValue(e);
            wsb.isFailed = true;
            wsb.exception = (Throwable)sException.getValue();
            wsb.dbug.subReportGeneralError(wsb.st, sException, false, false, true);
            ProjectData.ClearProjectError();
            return;
        } finally {
            // Runs on success and after the catch returns, so isFinished is the completion signal
            // in both cases.
            wsb.isFinished = true;
        }
    }

    public static void ProcessDashboardPanel(Object workerState)
    {
        ObjectRefWrapper sException = null;
        PageBuilder pb = null;

        sException = Boxer.Box(null);
        Interlocked.Increment(WorkItemCountRef.Box());

        ProcessDashboardPanelWorkerState dashboardPanelWorkerState = (ProcessDashboardPanelWorkerState)workerState;
        WorkerStateBase wsb = dashboardPanelWorkerState;
        try
        {
            // A new PageBuilder per call, whose definition document is the owner document of
            // eleDef rather than a document held on the state.
            pb = new PageBuilder(wsb.dbug, null);
            pb.set_xmlDef(dashboardPanelWorkerState.eleDef.get_OwnerDocument());
            rdDashboard db = new rdDashboard(pb, wsb.st, wsb.dbug);

            // Nothing is returned into the state here; any output is whatever rdDashboard writes
            // while processing the panel.
            db.ProcessDashboardPanel(dashboardPanelWorkerState.eleSettings, dashboardPanelWorkerState.eleDef,
                    dashboardPanelWorkerState.elePanel, dashboardPanelWorkerState.elePanelTemplate,
                    dashboardPanelWorkerState.bFreeformLayout, dashboardPanelWorkerState.bAdjustable,
                    true, dashboardPanelWorkerState.servletRequest);
        } catch (Throwable e) {
            ProjectData.SetProjectError(e);
            sException.setValue(e);
            wsb.isFailed = true;
            wsb.exception = (Throwable)sException.getValue();
            wsb.dbug.subReportGeneralError(wsb.st, sException, false, false, true);
            ProjectData.ClearProjectError();
            return;
        } finally {
            wsb.isFinished = true;
        }
    }

    public static void ProcessElement(Object workerState)
    {
        ObjectRefWrapper sException = null;
        PageBuilder pb = null;
        sException = Boxer.Box(null);
        Interlocked.Increment(WorkItemCountRef.Box());

        ProcessElementWorkerState processElementWorkerState = (ProcessElementWorkerState)workerState;
        WorkerStateBase wsb = processElementWorkerState;
        try
        {
            // Unlike ProcessDashboardPanel, this builder takes the state's own xmlDef.
            pb = new PageBuilder(wsb.dbug, null);
            pb.set_xmlDef(processElementWorkerState.xmlDef);
            // eleDef is passed through EleDefRef, so if the call replaces the element, the state's
            // eleDef is replaced too; the returned string lands in sReturn.
            processElementWorkerState.sReturn = pb.sProcessDefinitionElement(EleDefRef.Box(processElementWorkerState));
        } catch (Throwable e) {
            ProjectData.SetProjectError(e);
            sException.setValue(e);
            wsb.isFailed = true;
            wsb.exception = (Throwable)sException.getValue();
            // Same failure path as the other methods, except the last reporting argument is false
            // here.
            wsb.dbug.subReportGeneralError(wsb.st, sException, false, false, false);
            ProjectData.ClearProjectError();
            return;
        } finally {
            wsb.isFinished = true;
        }

    }

    public static void ProcessPDF(Object workerState) {

    }

    /**
     * Default field serialization comes first, then the end-of-serialization event. Any failure,
     * checked or not, propagates unwrapped through rethrow.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) {
        try {
            objectOutputStream.defaultWriteObject();
            // Default fields are written first, then the end-of-serialization event fires with the
            // cached Worker class.
            FormatterServices.EndSerializationEvent(this, objectOutputStream, ((workerClass == null ? (workerClass = Class.forName("brateBex.Worker")) : workerClass)));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public Worker(ITypeable para) {
        super(para);
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable is rethrown as-is without being
     * declared or wrapped. The return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Singleton metadata for Worker, describing its constructor, the static workItemCount field
     * and its four public method names.
     */
    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        public void createTypeData() {
            this.addTypeData("brateBex.Worker", "brateBex", 1048577, null, null, null);
            this.addBaseType("System.Object");
        }

        public void createConstructorData() {
            this.addConstructorData(".ctor", 6145, 0, null, null, new ParameterInfo[]{null}, null);
        }

        public void createFieldData() {
            this.addFieldData("workItemCount", "workItemCount", "System.Int32", 17, null);
        }

        protected String[] GetNonPrivateMethodsNames() {
            return new String[]{"ProcessDataLayer", "ProcessDashboardPanel", "ProcessElement", "ProcessPDF"};
        }

        /**
         * Keys are compared exactly against all-lowercase names, so callers must pass a lowercased
         * method name; any other key yields null. Each branch returns a one-element array whose
         * parameter list has a leading null slot followed by workerState.
         */
        protected MethodData[] createMethodData(String methodKey) {
            if (methodKey.equals("processdashboardpanel")) {
                MethodData[] methodDataList = new MethodData[1];
                GenericParameterType[] localGenerics = null;
                methodDataList[0] = TypeInfo.CreateMethodData("ProcessDashboardPanel", "ProcessDashboardPanel", 22, 0, null, null, "", new ParameterInfo[]{
                        null, this.createParameterInfo("workerState", "System.Object", 1, 0, localGenerics)},
                        localGenerics, 0, 0, 1);
                return methodDataList;
            } else if (methodKey.equals("processdatalayer")) {
                MethodData[] methodDataList = new MethodData[1];
                GenericParameterType[] localGenerics = null;
                methodDataList[0] = TypeInfo.CreateMethodData("ProcessDataLayer", "ProcessDataLayer", 22, 0, null, null, "", new ParameterInfo[]{
                        null, this.createParameterInfo("workerState", "System.Object", 1, 0, localGenerics)},
                        localGenerics, 0, 0, 0);
                return methodDataList;
            } else if (methodKey.equals("processelement")) {
                MethodData[] methodDataList = new MethodData[1];
                GenericParameterType[] localGenerics = null;
                methodDataList[0] = TypeInfo.CreateMethodData("ProcessElement", "ProcessElement", 22, 0, null, null, "", new ParameterInfo[]{
                        null, this.createParameterInfo("workerState", "System.Object", 1, 0, localGenerics)},
                        localGenerics, 0, 0, 2);
                return methodDataList;
            } else if (methodKey.equals("processpdf")) {
                MethodData[] methodDataList = new MethodData[1];
                GenericParameterType[] localGenerics = null;
                methodDataList[0] = TypeInfo.CreateMethodData("ProcessPDF", "ProcessPDF", 22, 0, null, null, "", new ParameterInfo[]{
                        null, this.createParameterInfo("workerState", "System.Object", 1, 0, localGenerics)},
                        localGenerics, 0, 0, 3);
                return methodDataList;
            } else {
                return null;
            }
        }
    }

    // By-reference view of workItemCount, used for the interlocked increment
    public static class WorkItemCountRef extends ClrInt32 implements Cloneable {
        /**
         * Each call returns a new view, but no view holds data, so all of them read and write the
         * single static workItemCount.
         */
        public static WorkItemCountRef Box() {
            return new WorkItemCountRef();
        }

        public int getValue() {
            return Worker.workItemCount;
        }

        public void setValue(int v) {
            Worker.workItemCount = v;
        }
    }

    // By-reference view of the state's servlet request
    public static class ServletRequestRef extends ObjectRefWrapper implements Cloneable {
        /**
         * Holds the state rather than the request, so getValue always reflects the state's current
         * servletRequest.
         */
        private DataLayerWorkerState state;

        public ServletRequestRef(DataLayerWorkerState v) {
            this.state = v;
        }

        public static ServletRequestRef Box(DataLayerWorkerState state) {
            return new ServletRequestRef(state);
        }

        public Object getValue() {
            return this.state.servletRequest;
        }

        public void setValue(Object v) {
            // Any value that is not an HttpServletRequest fails this cast with a
            // ClassCastException.
            this.state.servletRequest = (HttpServletRequest)v;
        }
    }

    // By-reference view of the state's definition element
    public static class EleDefRef extends ObjectRefWrapper implements Cloneable {
        private ProcessElementWorkerState state;

        public EleDefRef(ProcessElementWorkerState v) {
            this.state = v;
        }

        public static EleDefRef Box(ProcessElementWorkerState state) {
            return new EleDefRef(state);
        }

        public Object getValue() {
            return this.state.eleDef;
        }

        public void setValue(Object v) {
            // The value must be an XmlElement; anything else fails the cast.
            this.state.eleDef = (XmlElement) v;
        }
    }
}
