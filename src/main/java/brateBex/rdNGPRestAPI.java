package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Xml.XmlElement;
import system.Type;

public class rdNGPRestAPI extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdNGPRestAPI")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public static void LoadNgpAccessToken(XmlElement eleConnection) {
        throw new UnsupportedOperationException("TODO");
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdNGPRestAPI", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
