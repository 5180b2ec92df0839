/*
 * Renders reports with SuperWidget elements and checks several things: the script tags and the
 * application attributes set during rendering, the rdDiscovery script path that needs the
 * browser's session, request values under concurrent load, the auth-only page, required
 * attributes, and the Resizer removed on export. start writes the shared Widgets report and
 * registers DefinitionProbe at /probe on the running context.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import system.Web.HttpContext;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

class SuperWidgetPageTest {
    /**
     * The path, relative to base, that every rendered widget src begins with. The last segment is
     * the WidgetConfigID.
     */
    static final String SCRIPT = "rdTemplate/rdDiscovery/ngpDiscovery/api/platform/system.configs/";

    @BeforeAll
    static void start() throws Exception {
        PageTestSupport.start();
        PageTestSupport.report("Widgets", "<Report Theme=\"Blue\"><Body>"
                + "<SuperWidget ID=\"W1\" WidgetConfigID=\"cfgA\" LogiApplicationServiceID=\"AppService\" Width=\"300\" Height=\"200\">"
                + "<SuperWidgetParams region=\"@Request.region~\"/></SuperWidget>"
                + "<SuperWidget ID=\"W2\" WidgetConfigID=\"cfgB\" LogiApplicationServiceID=\"AppService\">"
                + "<SuperWidgetParams customer=\"@Data.CustomerID~\" label=\"a b@c\" region=\"@Request.region~\"/></SuperWidget></Body></Report>");
        // The servlet is added to the context that is already running, so /probe shares its
        // application state.
        PageTestSupport.context.addServlet(new ServletHolder(new DefinitionProbe()), "/probe");
    }

    @Test
    void rendersWidgetsInOrderAndLoadsTheirScriptThroughDiscovery() throws Exception {
        HttpClient browser = PageTestSupport.client();
        HttpResponse<String> page = PageTestSupport.get(browser, "rdTemplate/?rdReport=Widgets&region=North%20East");
        assertEquals(200, page.statusCode());
        // interpolate and $format come first, then each SuperWidgetParams attribute in order. The
        // request's "North East" is substituted for @Request.region~ and encoded as North%20East.
        // Inside the attribute, each & is written as &amp;.
        String src = SCRIPT + "cfgA?interpolate=true&amp;$format=application/javascript&amp;region=North%20East";
        // W1 gets its width and height as style, while W2 has neither and gets an empty style.
        // Both take theme Blue from the Report. In W2, @Data.CustomerID~ becomes {@CustomerID},
        // and "a b@c" becomes a%20b@c, with the space encoded and the @ left as is.
        assertEquals("<html><body><script ID=\"W1\" style=\" width:300px; height:200px;\" theme=\"Blue\" src=\"" + src + "\"></script>"
                + "<script ID=\"W2\" style=\"\" theme=\"Blue\" src=\"" + SCRIPT + "cfgB?interpolate=true&amp;$format=application/javascript"
                + "&amp;customer={@CustomerID}&amp;label=a%20b@c&amp;region=North%20East\">"
                + "</script></body></html>", page.body());
        // Rendering the page leaves the service URL without its trailing slash, the timeout from
        // settings and the context path name as application attributes.
        var application = PageTestSupport.context.getServletContext();
        assertEquals("http://localhost:" + PageTestSupport.servicePort, application.getAttribute("rdAppNgpUrl"));
        assertEquals("30", application.getAttribute("rdWebRequestTimeout"));
        assertEquals("brateBex", application.getAttribute("rdAppAppName"));

        // The same client fetches the script, so it carries the session cookie from the page. The
        // body shows the query as it arrived, decoded.
        HttpResponse<String> script = PageTestSupport.get(browser, "rdTemplate/" + src.replace("&amp;", "&"));
        assertEquals(200, script.statusCode());
        assertTrue(script.body().contains("'Widget cfgA interpolate=true&$format=application/javascript&region=North East'"), script.body());
        // A new client with no session gets 401 for the same URL.
        assertEquals(401, PageTestSupport.get(PageTestSupport.client(), "rdTemplate/" + src.replace("&amp;", "&")).statusCode());
    }

    @Test
    void pagesServedAtTheSameTimeKeepTheirOwnRequestValues() throws Exception {
        // Eight threads each make 15 requests with their own region value. Each page must contain
        // region=RegionN" exactly twice, once per widget. A split with limit -1 keeps trailing
        // empty parts, so two matches give 3 parts, and 3 - 1 = 2.
        ExecutorService clients = Executors.newFixedThreadPool(8);
        List<Future<?>> runs = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            String region = "Region" + i;
            runs.add(clients.submit(() -> {
                for (int n = 0; n < 15; n++) {
                    HttpResponse<String> page = PageTestSupport.get(HttpClient.newHttpClient(), "rdTemplate/?rdReport=Widgets&region=" + region);
                    assertEquals(200, page.statusCode(), page.body());
                    assertEquals(2, page.body().split("region=" + region + "\"", -1).length - 1, page.body());
                }
                return null;
            }));
        }
        try {
            for (Future<?> run : runs) {
                // get waits up to 120 s for each run and rethrows a failed assertion from its
                // thread. shutdownNow in finally stops the pool even then.
                run.get(120, TimeUnit.SECONDS);
            }
        } finally {
            clients.shutdownNow();
        }
    }

    @Test
    void authOnlyWidgetAnswersTheShimPageWithTheToken() throws Exception {
        PageTestSupport.report("AuthOnly", "<Report><Body><SuperWidget ID=\"A\" WidgetConfigID=\"rdNgpAuthOnly\""
                + " LogiApplicationServiceID=\"AppService\" OnloadFunction=\"init()\"/></Body></Report>");
        // The token in the X-Logi-Auth header is 36 characters long, the length of UUID text. The
        // body contains the token after the onload attribute, followed by a space.
        HttpResponse<String> page = PageTestSupport.get(PageTestSupport.client(), "rdTemplate/?rdReport=AuthOnly&rdForWizard=True");
        String token = page.headers().firstValue("X-Logi-Auth").orElseThrow();
        assertEquals(36, token.length());
        assertEquals("<html><body onload = \"init()\">" + token + " </body></html>", page.body());
    }

    @Test
    void missingAttributesFailThePage() throws Exception {
        // Each case leaves out one required attribute, and an empty ID counts as missing.
        String[][] cases = {
            {"ID=\"\" WidgetConfigID=\"c\" LogiApplicationServiceID=\"AppService\"", "SuperWidget elements must have an ID value."},
            {"ID=\"W\" LogiApplicationServiceID=\"AppService\"", "SuperWidget elements must have a WidgetConfigID value."},
            {"ID=\"W\" WidgetConfigID=\"c\"", "SuperWidget elements must have a LogiApplicationServiceID value."},
        };
        for (String[] c : cases) {
            // Every case overwrites the same report name, Broken.
            PageTestSupport.report("Broken", "<Report><Body><SuperWidget " + c[0] + "/></Body></Report>");
            HttpResponse<String> page = PageTestSupport.page("Broken");
            assertEquals(500, page.statusCode());
            assertEquals(c[1], page.body());
        }
    }

    @Test
    void exportRequestTakesTheResizerOut() throws Exception {
        // Without rdReportFormat the Resizer child stays in the definition; with PDF it is
        // removed.
        assertTrue(PageTestSupport.get(PageTestSupport.client(), "probe").body().contains("<Resizer/>"));
        assertFalse(PageTestSupport.get(PageTestSupport.client(), "probe?rdReportFormat=PDF").body().contains("Resizer"));
    }

    /** Runs one SuperWidget element through Worker.ProcessElement and answers its definition afterwards. */
    static class DefinitionProbe extends HttpServlet {
        /**
         * Binds this request as the current HttpContext, so its rdReportFormat query value is
         * there while ProcessElement runs. The whole definition is then written back, showing what
         * ProcessElement changed.
         */
        protected void service(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException {
            HttpContext.set_Current(new HttpContext(request, response));
            XmlDocument definition = new XmlDocument();
            definition.LoadXml("<Report><Body><SuperWidget ID=\"W\" WidgetConfigID=\"c\" LogiApplicationServiceID=\"AppService\">"
                    + "<Resizer/></SuperWidget></Body></Report>");
            // The constructor gets nulls; only the document and the SuperWidget element are set
            // before processing.
            ProcessElementWorkerState state = new ProcessElementWorkerState(null, null);
            state.xmlDef = definition;
            state.eleDef = (XmlElement) definition.SelectSingleNode("//SuperWidget");
            Worker.ProcessElement(state);
            response.getWriter().write(definition.get_OuterXml());
        }
    }
}
