// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Xml;

import org.w3c.dom.Attr;

public class XmlAttribute extends XmlNode {
    XmlAttribute(Attr attr) {
        super(attr);
    }

    public String get_Value() {
        return node.getNodeValue();
    }
}
