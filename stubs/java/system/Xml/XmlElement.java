// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Xml;

import org.w3c.dom.Element;

public class XmlElement extends XmlNode {
    XmlElement(Element element) {
        super(element);
    }

    private Element element() {
        return (Element) node;
    }

    /** "" when the attribute is missing, as .NET gives. */
    public String GetAttribute(String name) {
        return element().getAttribute(name);
    }

    public void SetAttribute(String name, String value) {
        element().setAttribute(name, value);
    }

    public boolean HasAttribute(String name) {
        return element().hasAttribute(name);
    }
}
