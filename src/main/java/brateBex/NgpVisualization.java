package brateBex;

import system.Xml.XmlDocument;

/**
 * Settings of the visualizations that the application service draws.
 */
public final class NgpVisualization {
    private NgpVisualization() {
    }

    /**
     * The definition's Theme attribute, else the settings', else "".
     */
    public static String sGetThemeForNgp(XmlDocument definition, XmlDocument settings) {
        String theme = definition.get_DocumentElement().GetAttribute("Theme");
        if (theme.isEmpty() && settings != null) {
            theme = settings.get_DocumentElement().GetAttribute("Theme");
        }
        return theme;
    }
}
