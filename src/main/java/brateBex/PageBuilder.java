package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Xml.XmlDocument;
import system.Type;

public class PageBuilder extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.PageBuilder")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public PageBuilder(rdDebug dbug, XmlDocument xmlDef) {
    }

    public void set_xmlDef(XmlDocument xmlDef) {
    }

    public String sProcessDefinitionElement(ObjectRefWrapper eleDef) {
        throw new UnsupportedOperationException("TODO");
    }

    public static String sTokenToXsl(String text, int n, boolean b) {
        return text;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.PageBuilder", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
