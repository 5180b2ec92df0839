/*
 * Turns a dashboard panel element into HTML markup and leaves it on the element as the rdPanelHtml
 * attribute. Each layout value is looked up in three places: the saved settings for that panel ID
 * first, then the panel, then the template. The caption falls back from panel to template in the
 * same way. The panel's child elements are rendered through the shared PageBuilder and placed
 * after the caption.
 */
package brateBex;

import javax.servlet.http.HttpServletRequest;

import clr.compiler.Boxer;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IEnumerator;
import system.Type;
import system.Xml.XmlElement;

/**
 * Renders the panels of a dashboard.
 */
public class rdDashboard extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private final PageBuilder pageBuilder;

    public Type _GetType() throws ClassNotFoundException {
        // The Class is cached on the first call, and the type info is returned only when the
        // runtime class is exactly rdDashboard, so a subclass gets null.
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdDashboard")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdDashboard(PageBuilder pb, rdState st, rdDebug dbug) {
        super();
        this.pageBuilder = pb;
    }

    /**
     * Builds the panel's markup and stores it on the panel as rdPanelHtml. Attributes the panel
     * lacks come from the template; the saved layout overrides its position and size.
     */
    public void ProcessDashboardPanel(XmlElement eleSettings, XmlElement eleDef, XmlElement elePanel, XmlElement elePanelTemplate,
            boolean bFreeformLayout, boolean bAdjustable, boolean bContent, HttpServletRequest request) {
        String id = elePanel.GetAttribute("ID");
        XmlElement saved = null;
        if (eleSettings != null) {
            // Every saved Panel is scanned without stopping, so when several share the ID the last
            // one wins; with no settings, only the panel and the template decide.
            for (IEnumerator e = eleSettings.SelectNodes("Panel").GetEnumerator(); e.MoveNext(); ) {
                if (((XmlElement) e.get_Current()).GetAttribute("ID").equals(id)) {
                    saved = (XmlElement) e.get_Current();
                }
            }
        }
        StringBuilder style = new StringBuilder();
        if (bFreeformLayout) {
            // Only a freeform layout positions the panel; for example, Left 10 and Top 20 give
            // position:absolute; left:10px; top:20px;.
            style.append("position:absolute; left:").append(sLayout("Left", elePanel, elePanelTemplate, saved))
                    .append("px; top:").append(sLayout("Top", elePanel, elePanelTemplate, saved)).append("px;");
        }
        for (String size : new String[] {"Width", "Height"}) {
            String value = sLayout(size, elePanel, elePanelTemplate, saved);
            // An empty size is left out, so the browser sizes that side; with Width 300 and no
            // Height the style gains only width:300px;, preceded by a space when something came
            // before it.
            if (!value.isEmpty()) {
                style.append(style.length() == 0 ? "" : " ").append(size.toLowerCase()).append(':').append(value).append("px;");
            }
        }
        StringBuilder html = new StringBuilder("<div id=\"").append(PageBuilder.sHtmlEncode(id))
                .append("\" class=\"rdDashboardPanel").append(bAdjustable ? " rdDashboardAdjustable" : "")
                .append("\" style=\"").append(style).append("\"><div class=\"rdDashboardCaption\">")
                .append(PageBuilder.sHtmlEncode(sAttribute("Caption", elePanel, elePanelTemplate))).append("</div>");
        if (bContent) {
            for (IEnumerator e = elePanel.SelectNodes("*").GetEnumerator(); e.MoveNext(); ) {
                // Each child element's markup comes from the PageBuilder and is appended in
                // document order after the caption.
                html.append(pageBuilder.sProcessDefinitionElement(Boxer.Box(e.get_Current())));
            }
        }
        elePanel.SetAttribute("rdPanelHtml", html.append("</div>").toString());
    }

    private static String sAttribute(String name, XmlElement elePanel, XmlElement elePanelTemplate) {
        // The panel's own attribute wins whenever it is present; when there is no template, the
        // panel is asked even for an attribute it lacks.
        return elePanel.HasAttribute(name) || elePanelTemplate == null ? elePanel.GetAttribute(name) : elePanelTemplate.GetAttribute(name);
    }

    private static String sLayout(String name, XmlElement elePanel, XmlElement elePanelTemplate, XmlElement saved) {
        // The saved layout beats the panel and the template, but only for attributes the saved
        // element actually carries.
        return saved != null && saved.HasAttribute(name) ? saved.GetAttribute(name) : sAttribute(name, elePanel, elePanelTemplate);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdDashboard", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
