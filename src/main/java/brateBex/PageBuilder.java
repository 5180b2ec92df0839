/*
 * Turns one definition element into an HTML string, choosing the path by element name. A data
 * table runs its DataLayer on a worker thread, parses the XML rows the worker leaves in a stream,
 * and lays them out with one column for each distinct attribute name. A dashboard runs each Panel
 * on its own thread and joins the HTML each worker stores in the panel's rdPanelHtml attribute. A
 * widget is handed to SuperWidget. All paths share the debug log, one rdState made in the
 * constructor, and the definition document, which set_xmlDef may replace between calls.
 */
package brateBex;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import clr.compiler.Boxer;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IEnumerator;
import system.ObjectRefWrapper;
import system.Type;
import system.Web.HttpContext;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

/**
 * Renders the elements of a report definition as HTML.
 */
public class PageBuilder extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private static final Pattern DATA_TOKEN = Pattern.compile("@Data\\.([^~@]+)~");
    private final rdDebug debug;
    private final rdState st;
    private XmlDocument xmlDef;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.PageBuilder")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public PageBuilder(rdDebug dbug, XmlDocument xmlDef) {
        super();
        this.debug = dbug;
        // Each builder makes its own rdState; its settings feed both widgets and dashboards.
        this.st = new rdState(dbug);
        this.xmlDef = xmlDef;
    }

    public void set_xmlDef(XmlDocument xmlDef) {
        this.xmlDef = xmlDef;
    }

    /**
     * The element's HTML, by the element's name; an element of another name gives "".
     */
    public String sProcessDefinitionElement(ObjectRefWrapper eleDef) {
        // The wrapper must hold an XmlElement, or the cast throws.
        XmlElement ele = (XmlElement) eleDef.getValue();
        switch (ele.get_Name()) {
            case "SuperWidget":
                SuperWidget widget = new SuperWidget(this, st.get_Settings(), st, debug);
                widget.Process_SuperWidget(eleDef);
                return widget.htmlMain;
            case "DataTable":
                return sDataTable(ele);
            case "Dashboard":
                return sDashboard(ele);
            default:
                // An unknown name is logged and rendered as nothing, so the page does not fail.
                debug.AddDebugMessage("PageBuilder", "Element not rendered", ele.get_Name(), null, ele, false);
                return "";
        }
    }

    private String sDataTable(XmlElement ele) {
        DataLayerWorkerState state = new DataLayerWorkerState(debug, st);
        state.xmlDef = xmlDef;
        // SelectSingleNode gives null when the table has no DataLayer child, and that null is
        // passed on to the worker.
        state.eleDef = (XmlElement) ele.SelectSingleNode("DataLayer");
        state.SyncContext = HttpContext.get_Current();
        state.servletRequest = state.SyncContext.get_ServletRequest();
        // Runs the single work item and blocks until it ends, so streamXmlData is set by the time
        // it is read below. A worker failure is rethrown here, before any parsing.
        RunWorkItems(List.of(state), Worker::ProcessDataLayer);
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(state.streamXmlData.asInputStream()).getDocumentElement();
        } catch (Exception e) {
            throw new system.Exception(e.getMessage(), e);
        } finally {
            // The finally passes the stream to rdFilterBase.DeleteInputFile whether parsing
            // succeeded or failed.
            rdFilterBase.DeleteInputFile(Boxer.Box(state.streamXmlData));
        }
        List<Element> rows = new ArrayList<>();
        // LinkedHashSet keeps columns in order of first appearance and drops duplicates. Example:
        // rows <r a="1" b="2"/> and <r b="3" c="4"/> give the columns a, b, c.
        Set<String> columns = new LinkedHashSet<>();
        for (Node row = root.getFirstChild(); row != null; row = row.getNextSibling()) {
            // Only element children count as rows; text and comment nodes between rows are
            // skipped.
            if (row instanceof Element) {
                rows.add((Element) row);
                NamedNodeMap attributes = row.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    columns.add(attributes.item(i).getNodeName());
                }
            }
        }
        StringBuilder html = new StringBuilder("<table id=\"").append(sHtmlEncode(ele.GetAttribute("ID"))).append("\"><tr>");
        columns.forEach(column -> html.append("<th>").append(sHtmlEncode(column)).append("</th>"));
        html.append("</tr>");
        for (Element row : rows) {
            html.append("<tr>");
            // getAttribute returns "" for a missing attribute, so a row without a column gets an
            // empty cell. In the example, the second row renders as empty, 3, 4.
            columns.forEach(column -> html.append("<td>").append(sHtmlEncode(row.getAttribute(column))).append("</td>"));
            html.append("</tr>");
        }
        return html.append("</table>").toString();
    }

    private String sDashboard(XmlElement ele) {
        String id = ele.GetAttribute("ID");
        XmlElement eleSettings = null;
        XmlDocument settings = st.get_Settings();
        if (settings != null) {
            // The loop does not stop at a match, so the last Dashboard with that ID wins. With no
            // settings or no match, eleSettings stays null.
            for (IEnumerator e = settings.SelectNodes("//Dashboard").GetEnumerator(); e.MoveNext(); ) {
                if (((XmlElement) e.get_Current()).GetAttribute("ID").equals(id)) {
                    eleSettings = (XmlElement) e.get_Current();
                }
            }
        }
        List<ProcessDashboardPanelWorkerState> states = new ArrayList<>();
        for (IEnumerator e = ele.SelectNodes("Panel").GetEnumerator(); e.MoveNext(); ) {
            // Each Panel gets its own state, but all of them share the dashboard element, the
            // settings element and the template; only elePanel differs.
            ProcessDashboardPanelWorkerState state = new ProcessDashboardPanelWorkerState(debug, st);
            state.eleSettings = eleSettings;
            state.eleDef = ele;
            state.elePanel = (XmlElement) e.get_Current();
            state.elePanelTemplate = (XmlElement) ele.SelectSingleNode("PanelTemplate");
            state.bFreeformLayout = ele.GetAttribute("FreeformLayout").equals("True");
            state.bAdjustable = ele.GetAttribute("AdjustableLayout").equals("True");
            // The request is read on the calling thread and stored in the state, so the worker
            // gets it from the state.
            state.servletRequest = HttpContext.get_Current().get_ServletRequest();
            states.add(state);
        }
        // Blocks until every panel thread ends. A failure in any panel is rethrown before any HTML
        // is built.
        RunWorkItems(states, Worker::ProcessDashboardPanel);
        StringBuilder html = new StringBuilder("<div id=\"").append(sHtmlEncode(id)).append("\">");
        // Panels appear in definition order whichever thread finished first, because states keeps
        // that order.
        states.forEach(state -> html.append(state.elePanel.GetAttribute("rdPanelHtml")));
        return html.append("</div>").toString();
    }

    /**
     * Runs each work item on its own thread, waits for all, and rethrows the first failure.
     */
    static void RunWorkItems(List<? extends WorkerStateBase> states, Consumer<Object> work) {
        // One thread is started per item with no limit, so a dashboard with N panels starts N
        // threads at once.
        List<Thread> threads = new ArrayList<>();
        for (WorkerStateBase state : states) {
            // Failures reach the caller only through the state's isFailed and exception fields,
            // checked after the joins. An exception that escapes work.accept ends only that
            // thread.
            Thread thread = new Thread(() -> work.accept(state));
            thread.start();
            threads.add(thread);
        }
        try {
            for (Thread thread : threads) {
                thread.join();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before throwing, so callers further up can still see the
            // interruption. Threads that were already started keep running.
            Thread.currentThread().interrupt();
            throw new system.Exception("Interrupted while waiting for the work items", e);
        }
        // Checked in list order, so when several items fail, the first failed one in the list is
        // rethrown, not the first to fail in time.
        for (WorkerStateBase state : states) {
            if (state.isFailed) {
                throw rethrow(state.exception);
            }
        }
    }

    /**
     * Turns each @Data.X~ token left in the text into the XSL attribute value template {@X}.
     */
    public static String sTokenToXsl(String text, int n, boolean b) {
        // Example: "Total @Data.Amount~ of @Data.Qty~" becomes "Total {@Amount} of {@Qty}".
        // quoteReplacement keeps a $ or \ in the name literal instead of reading it as a group
        // reference.
        Matcher m = DATA_TOKEN.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("{@" + m.group(1) + "}"));
        }
        return m.appendTail(sb).toString();
    }

    static String sHtmlEncode(String text) {
        // & must be replaced first; otherwise the & of the entities added next would be encoded
        // again. A null text throws.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * An unchecked generic cast lets a checked Throwable from a worker be rethrown without
     * wrapping. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.PageBuilder", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
