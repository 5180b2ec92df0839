package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import javax.servlet.http.HttpServletRequest;

import system.Xml.XmlElement;
import system.Type;

public class rdDashboard extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdDashboard")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdDashboard(PageBuilder pb, rdState st, rdDebug dbug) {
    }

    public void ProcessDashboardPanel(XmlElement eleSettings, XmlElement eleDef, XmlElement elePanel, XmlElement elePanelTemplate,
            boolean bFreeformLayout, boolean bAdjustable, boolean bContent, HttpServletRequest request) {
        throw new UnsupportedOperationException("TODO");
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdDashboard", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
