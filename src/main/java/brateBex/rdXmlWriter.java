package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Type;

public class rdXmlWriter extends system.Object implements IDisposable, ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdXmlWriter")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdXmlWriter(ObjectRefWrapper file, int limitBytes) {
    }

    public void WriteStartElement(ObjectRefWrapper name) {
    }

    public void WriteEndElement() {
    }

    public void WriteAttributeString(ObjectRefWrapper name, ObjectRefWrapper value) {
    }

    public void WriteAttributes$V$rdXmlWriter$LSystem_Xml_XmlReader$$Z$(ObjectRefWrapper reader, boolean b) {
    }

    public void WriteXmlElement(ObjectRefWrapper ele) {
    }

    public void Close() {
    }

    public Stream GetOutputStream() {
        throw new UnsupportedOperationException("TODO");
    }

    public void Dispose() {
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdXmlWriter", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
