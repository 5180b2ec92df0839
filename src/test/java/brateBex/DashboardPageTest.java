/*
 * Renders dashboard definitions through the server started by PageTestSupport and compares the
 * HTML. It covers panel order, layout styles with and without freeform layout, and the error page
 * a failing panel produces.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DashboardPageTest {
    @BeforeAll
    static void start() throws Exception {
        PageTestSupport.start();
    }

    static String dashboard(String freeform, String widgetId) {
        // Only the freeform flag and the widget ID vary. PanelA has its own caption with an
        // encoded ampersand and a widget; PanelB gives only a position and a height, so its
        // caption and width must come from PanelTemplate.
        return "<Report><Body><Dashboard ID=\"Dash\" FreeformLayout=\"" + freeform + "\" AdjustableLayout=\"True\">"
                + "<PanelTemplate Width=\"250\" Caption=\"Untitled\"/>"
                + "<Panel ID=\"PanelA\" Caption=\"Sales &amp; Costs\" Left=\"0\" Top=\"0\">"
                + "<SuperWidget ID=\"" + widgetId + "\" WidgetConfigID=\"c\" LogiApplicationServiceID=\"AppService\"/></Panel>"
                + "<Panel ID=\"PanelB\" Left=\"5\" Top=\"6\" Height=\"100\"/></Dashboard></Body></Report>";
    }

    @Test
    void showsPanelsInOrderWithSavedAndTemplateLayout() throws Exception {
        PageTestSupport.report("Dashboard", dashboard("True", "W"));
        HttpResponse<String> page = PageTestSupport.page("Dashboard");
        // PanelA's left 10, top 20 and width 300 appear nowhere in the definition, so they come
        // from outside it. PanelB keeps its own 5, 6 and 100 and takes width 250 and caption
        // Untitled from the template.
        assertEquals("<html><body><div id=\"Dash\">"
                + "<div id=\"PanelA\" class=\"rdDashboardPanel rdDashboardAdjustable\" style=\"position:absolute; left:10px; top:20px; width:300px;\">"
                + "<div class=\"rdDashboardCaption\">Sales &amp; Costs</div><script ID=\"W\" style=\"\" theme=\"Dark\" src=\""
                + SuperWidgetPageTest.SCRIPT + "c?interpolate=true&amp;$format=application/javascript\"></script></div>"
                + "<div id=\"PanelB\" class=\"rdDashboardPanel rdDashboardAdjustable\" style=\"position:absolute; left:5px; top:6px; width:250px; height:100px;\">"
                + "<div class=\"rdDashboardCaption\">Untitled</div></div></div></body></html>", page.body());
    }

    @Test
    void panelsOutsideFreeformLayoutHaveNoPosition() throws Exception {
        PageTestSupport.report("DashboardFlow", dashboard("False", "W"));
        String body = PageTestSupport.page("DashboardFlow").body();
        // Without freeform layout the style keeps only width and height.
        assertTrue(body.contains("<div id=\"PanelA\" class=\"rdDashboardPanel rdDashboardAdjustable\" style=\"width:300px;\">"), body);
        assertTrue(body.contains("<div id=\"PanelB\" class=\"rdDashboardPanel rdDashboardAdjustable\" style=\"width:250px; height:100px;\">"), body);
    }

    @Test
    void failingPanelFailsThePage() throws Exception {
        PageTestSupport.report("DashboardBroken", dashboard("True", ""));
        HttpResponse<String> page = PageTestSupport.page("DashboardBroken");
        // The empty widget ID makes one panel fail; the servlet then answers 500 with the bare
        // message, without html tags.
        assertEquals(500, page.statusCode());
        assertEquals("SuperWidget elements must have an ID value.", page.body());
    }
}
