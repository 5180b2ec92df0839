/*
 * Builds an XML document through a StAX writer that encodes UTF-8 into a switching stream. Output
 * goes to a byte buffer until a write would pass the limit. The buffered bytes are then copied
 * into the named file, which receives all later output. The Write methods pass elements,
 * attributes and subtrees straight to the writer. Close flushes the writer and closes the file.
 * GetOutputStream calls Close and then hands back whichever target holds the output.
 */
package brateBex;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.IO.FileStream;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Type;
import system.Xml.XmlElement;
import system.Xml.XmlReader;

/**
 * Writes a data stream: the output stays in memory up to the limit, then goes on in the file.
 */
public class rdXmlWriter extends system.Object implements IDisposable, ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private final String sFile;
    private final int nLimitBytes;
    /**
     * Set to null once the output spills to the file; from then on file is the only target.
     */
    private ByteArrayOutputStream memory = new ByteArrayOutputStream();
    /**
     * Null until the first write that would pass the limit.
     */
    private OutputStream file;
    private final XMLStreamWriter writer;
    private boolean bClosed;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdXmlWriter")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdXmlWriter(ObjectRefWrapper fileName, int limitBytes) {
        super();
        sFile = (String) fileName.getValue();
        nLimitBytes = limitBytes;
        OutputStream out = new OutputStream() {
            public void write(int b) throws IOException {
                // Single bytes go through the array write so they are counted against the limit
                // too.
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException {
                // The switch happens before the write that would pass the limit. With a limit of
                // 1000 and 900 bytes buffered, a 200-byte write opens the file, copies the 900 and
                // writes the 200 there. The check runs only while no file is open, so the file is
                // opened at most once.
                if (file == null && memory.size() + len > nLimitBytes) {
                    file = new FileOutputStream(sFile);
                    memory.writeTo(file);
                    memory = null;
                }
                (file != null ? file : memory).write(b, off, len);
            }
        };
        try {
            // The limit counts encoded UTF-8 bytes, since the writer encodes before the switching
            // stream sees them.
            writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
        } catch (XMLStreamException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public void WriteStartElement(ObjectRefWrapper name) {
        try {
            writer.writeStartElement((String) name.getValue());
        } catch (XMLStreamException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public void WriteEndElement() {
        try {
            writer.writeEndElement();
        } catch (XMLStreamException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public void WriteAttributeString(ObjectRefWrapper name, ObjectRefWrapper value) {
        try {
            writer.writeAttribute((String) name.getValue(), (String) value.getValue());
        } catch (XMLStreamException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    /**
     * Copies the attributes of the reader's element and returns the reader to the element.
     */
    public void WriteAttributes$V$rdXmlWriter$LSystem_Xml_XmlReader$$Z$(ObjectRefWrapper reader, boolean b) {
        XmlReader rdr = (XmlReader) reader.getValue();
        // With no attributes the reader never moves, so MoveToElement is needed only after a walk.
        if (rdr.MoveToFirstAttribute()) {
            do {
                WriteAttributeString(new ObjectRefWrapper(rdr.get_Name()), new ObjectRefWrapper(rdr.get_Value()));
            } while (rdr.MoveToNextAttribute());
            rdr.MoveToElement();
        }
    }

    /**
     * Writes the children of the element.
     */
    public void WriteXmlElement(ObjectRefWrapper ele) {
        try {
            // Only the children are written, not the element itself, so the caller writes the
            // enclosing tags.
            writeChildren(((XmlElement) ele.getValue()).getNode());
        } catch (XMLStreamException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    private void writeChildren(Node node) throws XMLStreamException {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Elements are written under their node names, prefix included, with their attributes
            // and then their children. Text nodes, which in DOM include CDATA sections, become
            // escaped character data. Comments and processing instructions are left out.
            if (child instanceof Element) {
                writer.writeStartElement(child.getNodeName());
                NamedNodeMap attributes = child.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    writer.writeAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
                }
                writeChildren(child);
                writer.writeEndElement();
            } else if (child instanceof Text) {
                writer.writeCharacters(child.getNodeValue());
            }
        }
    }

    public void Close() {
        // Close does its work only once, so GetOutputStream and Dispose can both call it.
        if (bClosed) {
            return;
        }
        bClosed = true;
        try {
            writer.flush();
            // The file is closed here because closing a StAX writer does not close the stream
            // under it; the memory buffer needs no closing.
            writer.close();
            if (file != null) {
                file.close();
            }
        } catch (XMLStreamException | IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    /**
     * The written output at position 0: the file when the output passed the limit, else memory.
     */
    public Stream GetOutputStream() {
        Close();
        // file is tested first because memory is null after a spill. The FileStream reopens the
        // file by name, which is why Close must run first.
        return file != null ? new FileStream(sFile) : new MemoryStream(memory.toByteArray());
    }

    public void Dispose() {
        // Dispose only closes; the output file stays on disk.
        Close();
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdXmlWriter", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
