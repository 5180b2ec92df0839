// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NodeList;

import system.Collections.Generic.ListEnumerator;
import system.Collections.IEnumerator;

public class XmlNodeList extends system.Object {
    private final List<XmlNode> nodes = new ArrayList<>();

    XmlNodeList(NodeList list) {
        for (int i = 0; i < list.getLength(); i++) {
            nodes.add(XmlNode.wrap(list.item(i)));
        }
    }

    public int get_Count() {
        return nodes.size();
    }

    public XmlNode Item(int index) {
        return nodes.get(index);
    }

    public IEnumerator GetEnumerator() {
        return new ListEnumerator(nodes);
    }
}
