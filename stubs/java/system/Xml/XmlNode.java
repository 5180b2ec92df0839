// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Xml;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A node of an org.w3c.dom tree. Attributes keep the name order that org.w3c.dom gives them. */
public class XmlNode extends system.Object {
    final Node node;

    XmlNode(Node node) {
        this.node = node;
    }

    public static XmlNode wrap(Node node) {
        if (node == null) {
            return null;
        } else if (node instanceof Element) {
            return new XmlElement((Element) node);
        } else if (node instanceof Attr) {
            return new XmlAttribute((Attr) node);
        } else if (node instanceof Document) {
            return new XmlDocument((Document) node);
        }
        return new XmlNode(node);
    }

    /** The org.w3c.dom node, for plain Java code. */
    public Node getNode() {
        return node;
    }

    public String get_Name() {
        return node.getNodeName();
    }

    public XmlNode get_ParentNode() {
        return wrap(node.getParentNode());
    }

    /**
     * This stub returns a new wrapper on each call, whereas .NET returns the same XmlDocument
     * object every time, so compare results with equals here, not by reference.
     */
    public XmlDocument get_OwnerDocument() {
        return new XmlDocument(node.getOwnerDocument());
    }

    public XmlNode AppendChild(XmlNode child) {
        node.appendChild(child.node);
        return child;
    }

    /**
     * Unlike .NET, which throws ArgumentException when the node is not a child, this stub lets the
     * org.w3c.dom DOMException through unwrapped.
     */
    public XmlNode RemoveChild(XmlNode child) {
        node.removeChild(child.node);
        return child;
    }

    public XmlNode SelectSingleNode(String xpath) {
        NodeList nodes = select(xpath);
        return nodes.getLength() == 0 ? null : wrap(nodes.item(0));
    }

    public XmlNodeList SelectNodes(String xpath) {
        return new XmlNodeList(select(xpath));
    }

    private NodeList select(String xpath) {
        try {
            return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            throw new system.Exception("Invalid XPath: " + xpath, e);
        }
    }

    public String get_OuterXml() {
        return serialize(node);
    }

    public String get_InnerXml() {
        StringBuilder sb = new StringBuilder();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            sb.append(serialize(child));
        }
        return sb.toString();
    }

    static String serialize(Node node) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    /**
     * Wrappers are made anew on each call, so this compares the wrapped org.w3c.dom nodes. In
     * .NET, one node is always the same object.
     */
    public boolean equals(Object other) {
        return other instanceof XmlNode && ((XmlNode) other).node == node;
    }

    public int hashCode() {
        return System.identityHashCode(node);
    }
}
