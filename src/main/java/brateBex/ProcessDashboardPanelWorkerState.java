/*
 * Carries one dashboard panel's inputs to Worker.ProcessDashboardPanel on its own thread: the
 * panel with its dashboard, settings and template elements, the two layout flags and the servlet
 * request. PageBuilder sets every field before it starts the thread. The panel's HTML comes back
 * in the panel element's rdPanelHtml attribute, not in a field here.
 */
package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import javax.servlet.http.HttpServletRequest;

import system.Xml.XmlElement;
import system.Type;

/**
 * State of one dashboard panel rendered by Worker.ProcessDashboardPanel.
 */
public class ProcessDashboardPanelWorkerState extends WorkerStateBase implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    public XmlElement eleSettings;
    public XmlElement eleDef;
    public XmlElement elePanel;
    public XmlElement elePanelTemplate;
    /**
     * True only when the dashboard's attribute is exactly "True"; "true" or a missing attribute
     * gives false.
     */
    public boolean bFreeformLayout;
    public boolean bAdjustable;
    public HttpServletRequest servletRequest;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.ProcessDashboardPanelWorkerState")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * Passes the debug log and the request state on to WorkerStateBase.
     */
    public ProcessDashboardPanelWorkerState(rdDebug dbug, rdState st) {
        super(dbug, st);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.ProcessDashboardPanelWorkerState", "brateBex", 1, null, null, null);
            addBaseType("brateBex.WorkerStateBase");
        }
    }
}
