// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import system.IDisposable;
import system.IO.Stream;

/**
 * A forward-only reader over the elements of a document, numbered as .NET numbers them:
 * 1 Element, 2 Attribute, 15 EndElement; an empty element has no EndElement. Depth is 0 at the root.
 */
public class XmlReader extends system.Object implements IDisposable {
    private static final class Event {
        final Element element;
        final int type;
        final int depth;
        final boolean empty;
        int end;

        Event(Element element, int type, int depth, boolean empty) {
            this.element = element;
            this.type = type;
            this.depth = depth;
            this.empty = empty;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private final Stream input;
    private final boolean closeInput;
    private int cursor = -1;
    private int attribute = -1;

    private XmlReader(Stream input, XmlReaderSettings settings) {
        this.input = input;
        this.closeInput = settings.closeInput;
        try {
            // Unlike .NET, which reads as Read is called, this stub parses the whole stream here,
            // so a malformed document throws from Create.
            var doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input.asInputStream());
            flatten(doc.getDocumentElement(), 0);
        } catch (Exception e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public static XmlReader Create(Stream input, XmlReaderSettings settings) {
        return new XmlReader(input, settings);
    }

    private void flatten(Element element, int depth) {
        // Any element without children counts as empty, so <a></a> gets no EndElement here, while
        // .NET treats only <a/> as empty.
        Event start = new Event(element, 1, depth, !element.hasChildNodes());
        events.add(start);
        start.end = events.size() - 1;
        if (start.empty) {
            return;
        }
        // Only element children become events. Text, comments and whitespace, which .NET reports
        // as nodes of their own, are skipped here.
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                flatten((Element) child, depth + 1);
            }
        }
        events.add(new Event(element, 15, depth, false));
        start.end = events.size() - 1;
    }

    private Event current() {
        return cursor >= 0 && cursor < events.size() ? events.get(cursor) : null;
    }

    public boolean Read() {
        attribute = -1;
        if (cursor < events.size()) {
            cursor++;
        }
        return !get_EOF();
    }

    public boolean get_EOF() {
        return cursor >= events.size();
    }

    public int get_NodeType() {
        Event e = current();
        return e == null ? 0 : attribute >= 0 ? 2 : e.type;
    }

    public int get_Depth() {
        Event e = current();
        return e == null ? 0 : e.depth + (attribute >= 0 ? 1 : 0);
    }

    private NamedNodeMap attributes() {
        Event e = current();
        return e == null || e.type != 1 ? null : e.element.getAttributes();
    }

    public String get_Name() {
        Event e = current();
        return e == null ? "" : attribute >= 0 ? attributes().item(attribute).getNodeName() : e.element.getTagName();
    }

    public String get_Value() {
        return attribute >= 0 ? attributes().item(attribute).getNodeValue() : "";
    }

    public boolean get_IsEmptyElement() {
        Event e = current();
        return e != null && attribute < 0 && e.type == 1 && e.empty;
    }

    public int get_AttributeCount() {
        NamedNodeMap map = attributes();
        return map == null ? 0 : map.getLength();
    }

    public boolean MoveToNextAttribute() {
        if (attribute + 1 >= get_AttributeCount()) {
            return false;
        }
        attribute++;
        return true;
    }

    public boolean MoveToFirstAttribute() {
        if (get_AttributeCount() == 0) {
            return false;
        }
        attribute = 0;
        return true;
    }

    public boolean MoveToElement() {
        boolean moved = attribute >= 0;
        attribute = -1;
        return moved;
    }

    /**
     * The element's inner XML; the reader is left on its end tag (on the element itself when empty).
     * On an attribute, as .NET does, the attribute's value, and the reader stays there.
     */
    public String ReadInnerXml() {
        Event e = current();
        if (attribute >= 0) {
            return get_Value();
        }
        if (e == null || e.type != 1) {
            return "";
        }
        String inner = new XmlElement(e.element).get_InnerXml();
        attribute = -1;
        cursor = e.end;
        return inner;
    }

    public void Close() {
        cursor = events.size();
        if (closeInput) {
            input.Close();
        }
    }

    public void Dispose() {
        Close();
    }
}
