/*
 * Serves report pages built from XML definitions in one definitions folder. init runs once and
 * stores settings.xml, its Constants and the folder path as servlet-context attributes.
 * renderReport reads the folder attribute back, so init must run before any request. service binds
 * an HttpContext to the serving thread for the whole request. A URI containing the discovery path
 * goes on to Discovery; any other URI is rendered as a report. A report's Body children are worked
 * through PageBuilder and then joined, in document order, into one HTML page.
 */
package brateBex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IEnumerator;
import system.Guid;
import system.Type;
import system.Web.HttpContext;
import system.Xml.XmlAttribute;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

/**
 * The start: loads the settings, renders report pages and hands the browser's discovery
 * requests on to the application service.
 */
public class rdTemplateServlet extends HttpServlet implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    public static final String SETTINGS_ITEM = "rdSettings";
    public static final String FOLDER_ITEM = "rdDefinitionsFolder";
    private static final String DISCOVERY_PATH = "rdTemplate/rdDiscovery/ngpDiscovery/";

    /**
     * Caches the Class from Class.forName and returns the shared type data only when the runtime
     * class is exactly this one, so a subclass gets null.
     */
    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdTemplateServlet")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * Reads settings.xml from the definitions folder; its Constants become application items.
     */
    public void init() {
        ServletContext application = getServletContext();
        // The folder is chosen in this order: the system property, then the servlet's init
        // parameter, then /WEB-INF/definitions; only the last two are turned into a real path by
        // the servlet context.
        String folder = System.getProperty(FOLDER_ITEM);
        if (folder == null) {
            String configured = getInitParameter(FOLDER_ITEM);
            folder = application.getRealPath(configured == null ? "/WEB-INF/definitions" : configured);
        }
        XmlDocument settings = new XmlDocument();
        settings.Load(new File(folder, "settings.xml").getPath());
        XmlElement constants = (XmlElement) settings.get_DocumentElement().SelectSingleNode("Constants");
        if (constants != null) {
            // Each attribute of the Constants element becomes one application attribute, so
            // Constants Region="East" yields rdConstant-Region with the value East; a settings
            // file without Constants adds none.
            for (IEnumerator e = constants.SelectNodes("@*").GetEnumerator(); e.MoveNext(); ) {
                XmlAttribute constant = (XmlAttribute) e.get_Current();
                application.setAttribute("rdConstant-" + constant.get_Name(), constant.get_Value());
            }
        }
        application.setAttribute(SETTINGS_ITEM, settings);
        // renderReport builds every report path from the folder stored here.
        application.setAttribute(FOLDER_ITEM, folder);
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) {
        HttpContext context = new HttpContext(request, response);
        // The context is bound to the serving thread and cleared in the finally block, so a pooled
        // thread never carries one request's context into the next.
        HttpContext.set_Current(context);
        try {
            String uri = request.getRequestURI();
            // The marker may sit anywhere in the URI and only what follows it is passed on, so
            // .../rdTemplate/rdDiscovery/ngpDiscovery/a/b forwards "a/b".
            int discovery = uri.indexOf(DISCOVERY_PATH);
            if (discovery >= 0) {
                Discovery.ForwardRequest(context, response, uri.substring(discovery + DISCOVERY_PATH.length()));
            } else {
                renderReport(context, request, response);
            }
        } finally {
            HttpContext.set_Current(null);
        }
    }

    /**
     * Renders each element of the report's Body on its own thread and writes them in order.
     */
    private void renderReport(HttpContext context, HttpServletRequest request, HttpServletResponse response) {
        // The rdReport parameter names reports/<name>.xml under the stored folder; an absent
        // parameter becomes the text "null", both in this path and in the not-found message.
        File file = new File((String) getServletContext().getAttribute(FOLDER_ITEM), "reports/" + request.getParameter("rdReport") + ".xml");
        response.setContentType("text/html;charset=UTF-8");
        if (!file.isFile()) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            // The name is HTML-encoded before it is echoed, so markup in the request parameter
            // shows as text.
            context.get_Response().Write("Report not found: " + PageBuilder.sHtmlEncode(String.valueOf(request.getParameter("rdReport"))));
            return;
        }
        XmlDocument definition = new XmlDocument();
        definition.Load(file.getPath());
        rdDebug debug = new rdDebug(Guid.NewGuid().toString());
        debug.NewTransaction(true, false, true);
        // One rdDebug and one rdState are shared by the work states of all Body elements of this
        // request.
        rdState st = new rdState(debug);
        request.getSession(true); // made here, so that the worker threads only find it
        List<ProcessElementWorkerState> states = new ArrayList<>();
        // One work state per child element of Body, in document order; the page is assembled from
        // this list, so the output follows document order.
        for (IEnumerator e = definition.get_DocumentElement().SelectNodes("Body/*").GetEnumerator(); e.MoveNext(); ) {
            ProcessElementWorkerState state = new ProcessElementWorkerState(debug, st);
            state.xmlDef = definition;
            state.eleDef = (XmlElement) e.get_Current();
            states.add(state);
        }
        StringBuilder page = new StringBuilder("<html><body>");
        try {
            PageBuilder.RunWorkItems(states, Worker::ProcessElement);
        } catch (Throwable failure) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            context.get_Response().Write(PageBuilder.sHtmlEncode(String.valueOf(failure.getMessage())));
            return;
        }
        states.forEach(state -> page.append(state.sReturn));
        context.get_Response().Write(page.append("</body></html>").toString());
    }

    /**
     * Type data for this class, naming HttpServlet as its base type.
     */
    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdTemplateServlet", "brateBex", 1, null, null, null);
            addBaseType("javax.servlet.http.HttpServlet");
        }
    }
}
