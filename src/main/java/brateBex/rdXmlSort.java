/*
 * Sorts the child rows of an XML stream by attribute keys. Callers add keys with AddKey, may set
 * the segment size, then call Sort. Sort streams the input with StAX, re-serializes each row
 * through readRow and collects rows until a segment is full. If no segment filled, the rows are
 * sorted in memory with List.sort. Otherwise every segment, the last one included, is sorted and
 * written to a binary file by writeSegment, and merge combines those files through a priority
 * queue. Dispose removes only the segment files, never the merged output file.
 */
package brateBex;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.PriorityQueue;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrDouble;
import system.IDisposable;
import system.IO.FileStream;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Type;

/**
 * Sorts the rows of a data stream by its keys, stably. Rows are read into segments of at most the
 * segment size (and at most the array limit of rows); one segment is sorted in memory, several are
 * sorted, written to files in the cache folder and merged.
 */
public class rdXmlSort extends system.Object implements IDisposable, ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private final String sCacheFolder;
    /**
     * Rows allowed in one segment; Long.MAX_VALUE means no row cap.
     */
    private final long nArrayLimit;
    private final rdDebug _Debug;
    /**
     * aColumns, aNumber and aDescending are parallel lists indexed by key position and filled only
     * by AddKey, so the order of AddKey calls is the sort priority.
     */
    private final List<String> aColumns = new ArrayList<>();
    private final List<Boolean> aNumber = new ArrayList<>();
    private final List<Boolean> aDescending = new ArrayList<>();
    /**
     * Segment files in the order written, which is input order; merge uses the index in this list
     * to keep equal rows stable.
     */
    private final List<File> aSegmentFiles = new ArrayList<>();
    /**
     * Compared against the summed length in characters of each row's XML text, not its encoded
     * bytes.
     */
    private long nSegmentSize = 10 * 1024 * 1024;
    private int nRowCount;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdXmlSort")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdXmlSort(String cacheFolder, String arrayLimit, rdDebug dbug) {
        super();
        sCacheFolder = cacheFolder;
        long nLimit = Long.MAX_VALUE;
        try {
            // Any parse failure, including a null argument, leaves the row cap unlimited; zero and
            // negatives are also unlimited, while "500" caps each segment at 500 rows.
            nLimit = Long.parseLong(arrayLimit.trim());
        } catch (RuntimeException e) {
            // Not a number: no row limit.
        }
        nArrayLimit = nLimit > 0 ? nLimit : Long.MAX_VALUE;
        _Debug = dbug;
    }

    /** One key: dataType "Text" or "Number", order "ASC" or "DESC". */
    public void AddKey(String column, String dataType, String order) {
        aColumns.add(column);
        // Only the exact strings "Number" and "DESC" match, so any other data type sorts as text
        // and any other order ascending.
        aNumber.add("Number".equals(dataType));
        aDescending.add("DESC".equals(order));
    }

    public void set_SegmentSize(long bytes) {
        nSegmentSize = bytes;
    }

    public int get_RowCount() {
        return nRowCount;
    }

    /** A row: its key values and its XML. */
    private final class Row {
        final String[] sKeys;
        final Object[] oKeys;
        final String sXml;

        Row(String[] keys, String xml) {
            sKeys = keys;
            sXml = xml;
            // The parsed keys are computed once per row so comparisons never re-parse. Number keys
            // become Double, or null when ClrDouble.TryParse rejects the text.
            oKeys = new Object[keys.length];
            for (int i = 0; i < keys.length; i++) {
                ClrDouble d = new ClrDouble(0);
                oKeys[i] = !aNumber.get(i) ? keys[i] : ClrDouble.TryParse(keys[i], d) ? (Object) d.getValue() : null;
            }
        }
    }

    private int compare(Row a, Row b) {
        for (int i = 0; i < a.oKeys.length; i++) {
            Object x = a.oKeys[i];
            Object y = b.oKeys[i];
            // Text keys compare by String.compareTo, which is ordinal and case-sensitive ("B"
            // before "a"). For number keys, an unparsable (null) key sorts before every number.
            int c = !aNumber.get(i) ? ((String) x).compareTo((String) y)
                    : x == null ? (y == null ? 0 : -1) : y == null ? 1 : Double.compare((Double) x, (Double) y);
            if (c != 0) {
                // Descending negates only this key's result, so later keys keep their own
                // direction. All keys equal gives 0, and both the stable List.sort and merge then
                // keep input order.
                return aDescending.get(i) ? -c : c;
            }
        }
        return 0;
    }

    /** The sorted rows under the input's root, at position 0. */
    public Stream Sort$LSystem_IO_Stream$$$rdXmlSort$LSystem_IO_Stream$$$(ObjectRefWrapper stream) {
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // Namespace processing is off, so prefixed names pass through as written, and DTD
            // support is off.
            factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader rdr = factory.createXMLStreamReader(((Stream) stream.getValue()).asInputStream());
            // nextTag moves to the root element, whose name and attributes are copied into
            // rootStart.
            rdr.nextTag();
            String sRoot = rdr.getLocalName();
            StringWriter rootStart = new StringWriter();
            XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(rootStart);
            w.writeStartElement(sRoot);
            for (int i = 0; i < rdr.getAttributeCount(); i++) {
                w.writeAttribute(rdr.getAttributeLocalName(i), rdr.getAttributeValue(i));
            }
            // Writing empty text makes the writer close the start tag with ">", so rootStart holds
            // a complete opening tag and the rows can be appended after it as plain text.
            w.writeCharacters("");
            w.flush();

            List<Row> segment = new ArrayList<>();
            long nBytes = 0;
            nRowCount = 0;
            // Any start element seen here is a row. readRow consumes the row's whole subtree, so
            // the next START_ELEMENT is the next sibling row, and text between rows is skipped.
            while (rdr.next() != XMLStreamReader.END_DOCUMENT) {
                if (rdr.getEventType() != XMLStreamReader.START_ELEMENT) {
                    continue;
                }
                Row row = readRow(rdr);
                // The segment is flushed before adding a row that would pass the size or the row
                // cap, and never while empty, so a row longer than the segment size still forms a
                // segment alone. Example: with size 100 and rows of 40 characters, the flush comes
                // after two rows, because 80 + 40 > 100.
                if (!segment.isEmpty() && (nBytes + row.sXml.length() > nSegmentSize || segment.size() >= nArrayLimit)) {
                    writeSegment(segment);
                    segment.clear();
                    nBytes = 0;
                }
                segment.add(row);
                nBytes += row.sXml.length();
                nRowCount++;
            }
            rdr.close();

            // Once any segment is on disk the remaining rows must go to disk too, so merge sees
            // every row. The final segment is never empty here because a row is added right after
            // each flush.
            boolean bMerge = !aSegmentFiles.isEmpty();
            if (bMerge) {
                writeSegment(segment);
            } else {
                segment.sort(this::compare);
            }
            String sOutput = EngineUtilities.TempXmlFileName(sCacheFolder, "S_");
            OutputStream os = bMerge ? new FileOutputStream(sOutput) : new ByteArrayOutputStream();
            // Closing via try-with-resources flushes the buffered writer, which the in-memory
            // branch needs before toByteArray is read below.
            try (Writer out = new OutputStreamWriter(new BufferedOutputStream(os), StandardCharsets.UTF_8)) {
                out.write(rootStart.toString());
                if (bMerge) {
                    merge(out);
                } else {
                    for (Row row : segment) {
                        out.write(row.sXml);
                    }
                }
                // The end tag is written by hand to match the hand-built rootStart.
                out.write("</" + sRoot + ">");
            }
            // Math.max reports 1 for the in-memory case, where no segment file exists.
            _Debug.AddDebugMessage("", "", "Sorted " + nRowCount + " rows in " + Math.max(1, aSegmentFiles.size()) + " segment(s)", null, null, false);
            return bMerge ? new FileStream(sOutput) : new MemoryStream(((ByteArrayOutputStream) os).toByteArray());
        } catch (XMLStreamException | IOException e) {
            // StAX and I/O failures are rethrown as system.Exception with the original as cause.
            throw new system.Exception(e.getMessage(), e);
        }
    }

    /** Reads the row the reader is on, which is left on the row's end tag. */
    private Row readRow(XMLStreamReader rdr) throws XMLStreamException {
        // Key attributes the row lacks stay "" rather than null, so Row and writeText always get
        // strings.
        String[] keys = new String[aColumns.size()];
        Arrays.fill(keys, "");
        StringWriter sw = new StringWriter();
        XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(sw);
        int nDepth = 0;
        while (true) {
            switch (rdr.getEventType()) {
            case XMLStreamReader.START_ELEMENT:
                w.writeStartElement(rdr.getLocalName());
                for (int i = 0; i < rdr.getAttributeCount(); i++) {
                    w.writeAttribute(rdr.getAttributeLocalName(i), rdr.getAttributeValue(i));
                    // Keys come only from the row element's own attributes, read at depth 0 before
                    // the increment; attributes of nested elements are copied but never become
                    // keys.
                    int k = nDepth == 0 ? aColumns.indexOf(rdr.getAttributeLocalName(i)) : -1;
                    if (k >= 0) {
                        keys[k] = rdr.getAttributeValue(i);
                    }
                }
                nDepth++;
                break;
            case XMLStreamReader.END_ELEMENT:
                w.writeEndElement();
                nDepth--;
                break;
            case XMLStreamReader.CHARACTERS:
            case XMLStreamReader.CDATA:
            case XMLStreamReader.SPACE:
                w.writeCharacters(rdr.getText());
                break;
            // Comments, processing instructions and other events are dropped from the copied row.
            default:
                break;
            }
            // Depth returns to 0 only after the row's own end tag has been written. Returning
            // before rdr.next() leaves the reader on that end tag for Sort's loop to step past.
            if (nDepth == 0) {
                w.flush();
                return new Row(keys, sw.toString());
            }
            rdr.next();
        }
    }

    /** Sorts the segment and writes it to a file in the cache folder. */
    private void writeSegment(List<Row> segment) throws IOException {
        // Sorting here makes every file sorted on its own, which merge requires.
        segment.sort(this::compare);
        File f = new File(EngineUtilities.TempXmlFileName(sCacheFolder, "SEG_"));
        aSegmentFiles.add(f);
        // File layout: the row count as a 4-byte int, then, per row, each key and then the XML,
        // each as a length-prefixed UTF-8 string. Only the raw key texts are stored, and Row
        // re-parses them when read.
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)))) {
            out.writeInt(segment.size());
            for (Row row : segment) {
                for (String key : row.sKeys) {
                    writeText(out, key);
                }
                writeText(out, row.sXml);
            }
        }
    }

    private static void writeText(DataOutputStream out, String s) throws IOException {
        // The length is counted in UTF-8 bytes, not characters, so readText reads exactly that
        // many bytes back.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readText(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** One segment file being merged: its next row and how many are left. */
    private final class Segment {
        final int nIndex;
        final DataInputStream in;
        /**
         * nLeft counts rows not yet read; head is valid only after next() returned true.
         */
        int nLeft;
        Row head;

        Segment(int index) throws IOException {
            nIndex = index;
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(aSegmentFiles.get(index))));
            nLeft = in.readInt();
        }

        boolean next() throws IOException {
            // Post-decrement: with a count of 2, the first two calls read rows and the third sees
            // 0, closes the file and returns false.
            if (nLeft-- == 0) {
                in.close();
                return false;
            }
            // Reads one key per registered key column, so the key list must be the same as when
            // the file was written.
            String[] keys = new String[aColumns.size()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = readText(in);
            }
            head = new Row(keys, readText(in));
            return true;
        }
    }

    /** Merges the sorted segments; of equal rows the earlier segment's goes first. */
    private void merge(Writer out) throws IOException {
        PriorityQueue<Segment> queue = new PriorityQueue<>((a, b) -> {
            // Ties fall back to segment index, and earlier segments hold earlier input rows, so
            // equal rows come out in input order.
            int c = compare(a.head, b.head);
            return c != 0 ? c : a.nIndex - b.nIndex;
        });
        for (int i = 0; i < aSegmentFiles.size(); i++) {
            Segment s = new Segment(i);
            // A segment joins the queue only with a valid head; an empty file closes at once.
            if (s.next()) {
                queue.add(s);
            }
        }
        while (!queue.isEmpty()) {
            // The segment is polled before next() changes its head and re-added afterwards,
            // because the queue's order depends on head and must not change while an element is
            // inside it.
            Segment s = queue.poll();
            out.write(s.head.sXml);
            if (s.next()) {
                queue.add(s);
            }
        }
    }

    /** Deletes the segment files. */
    public void Dispose() {
        for (File f : aSegmentFiles) {
            f.delete();
        }
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdXmlSort", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
