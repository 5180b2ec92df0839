// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Xml;

public class XmlReaderSettings extends system.Object {
    boolean closeInput;

    public void set_CloseInput(boolean value) {
        closeInput = value;
    }

    /** No resolver is ever used: external resources are not fetched. */
    public void set_XmlResolver(Object resolver) {
    }
}
