// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Xml;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XmlDocument extends XmlNode {
    public XmlDocument() {
        this(newDocument(null));
    }

    XmlDocument(Document document) {
        super(document);
    }

    private static Document newDocument(InputSource source) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Worker threads read one document at once; a deferred DOM would expand nodes as they do.
            factory.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
            var builder = factory.newDocumentBuilder();
            return source == null ? builder.newDocument() : builder.parse(source);
        } catch (Exception e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    private Document document() {
        return (Document) node;
    }

    /** Replaces the document's content with the parsed text. */
    public void LoadXml(String xml) {
        replaceWith(newDocument(new InputSource(new StringReader(xml))));
    }

    public void Load(String path) {
        replaceWith(newDocument(new InputSource(new File(path).toURI().toString())));
    }

    private void replaceWith(Document parsed) {
        Document doc = document();
        while (doc.getFirstChild() != null) {
            doc.removeChild(doc.getFirstChild());
        }
        doc.appendChild(doc.importNode(parsed.getDocumentElement(), true));
    }

    public XmlElement get_DocumentElement() {
        return (XmlElement) wrap(document().getDocumentElement());
    }

    public XmlDocument get_OwnerDocument() {
        return this;
    }

    public XmlElement CreateElement(String name) {
        return (XmlElement) wrap(document().createElement(name));
    }

    public XmlNode ImportNode(XmlNode node, boolean deep) {
        return wrap(document().importNode(node.node, deep));
    }
}
