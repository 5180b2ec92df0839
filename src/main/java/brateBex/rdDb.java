/*
 * Copies a Static DataLayer's DataRow elements into a fresh rdData document, applies its
 * CalculatedColumn, SortFilter and UnpivotValue children in document order, and returns the result
 * as a rewound stream. Row filters work on the document and table filters on a stream, so the data
 * is serialized or reloaded each time the kind of filter changes. Every successful call records
 * the layer's ID and final row count in aDataLayerDetails.
 */
package brateBex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.GenericHelper;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Generic.List_1;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Web.HttpContext;
import system.Type;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;
import system.Xml.XmlNodeList;

/**
 * Reads a DataLayer's rows and runs its filters over them.
 */
public class rdDb extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private final rdDebug _Debug;

    public Type _GetType() throws ClassNotFoundException {
        // The type info is returned only for exactly this runtime class; subclasses get null.
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdDb")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * Grows by one entry per successful xmlGetData call; nothing in this class removes entries.
     */
    public List_1 aDataLayerDetails = new List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[brateBex.cDataLayerInfo]", __Attrib._INSTANCE, 0));

    public rdDb(ObjectRefWrapper dd, rdDebug dbug, ObjectRefWrapper request) {
        super();
        _Debug = dbug;
    }

    /** Binds the request's context to this thread. */
    public void set_SyncContext(HttpContext context) {
        // Sets the current context for the calling thread, which is where rdState looks it up
        // through HttpContext.get_Current.
        HttpContext.set_Current(context);
    }

    /**
     * The rows of the DataLayer that the XPath selects from the parent, under a root rdData, after
     * its filters, at position 0.
     */
    public Stream xmlGetData(ObjectRefWrapper parent, ObjectRefWrapper xpath, boolean b) {
        XmlElement eleDataLayer = (XmlElement) ((XmlElement) parent.getValue()).SelectSingleNode((String) xpath.getValue());
        if (eleDataLayer == null) {
            throw new system.Exception(StringStaticWrapper.Concat("No DataLayer found at ", (String) xpath.getValue(), "."));
        }
        String sType = eleDataLayer.GetAttribute("Type");
        // Any Type other than exactly Static is rejected before any rows are read.
        if (!sType.equals("Static")) {
            throw new system.Exception(StringStaticWrapper.Format("The DataLayer Type \"{0}\" is not supported; Static is.", sType));
        }
        rdState st = new rdState(_Debug);
        XmlDocument xmlData = new XmlDocument();
        xmlData.LoadXml("<rdData/>");
        XmlNodeList rows = eleDataLayer.SelectNodes("DataRow");
        for (int i = 0; i < rows.get_Count(); i++) {
            // A deep import copies each row with its children into the new document, leaving the
            // definition untouched.
            xmlData.get_DocumentElement().AppendChild(xmlData.ImportNode(rows.Item(i), true));
        }
        // Starts as the DataRow count; only table-level filters replace it, since a calculated
        // column works on existing rows.
        int nRowCount = rows.get_Count();
        Stream stream = null;
        XmlNodeList filters = eleDataLayer.SelectNodes("CalculatedColumn | SortFilter | UnpivotValue");
        for (int i = 0; i < filters.get_Count(); i++) {
            ObjectRefWrapper eleFilter = Boxer.Box(filters.Item(i));
            if (filters.Item(i).get_Name().equals("CalculatedColumn")) {
                if (stream != null) {
                    // A preceding table filter left the rows in a stream, so they are read back
                    // into a document; load also closes that stream and deletes its file if it had
                    // one.
                    xmlData = load(stream);
                    stream = null;
                }
                rdCalculatedColumn filter = new rdCalculatedColumn(eleFilter, Boxer.Box(_Debug), st);
                XmlNodeList dataRows = xmlData.get_DocumentElement().SelectNodes("*");
                for (int r = 0; r < dataRows.get_Count(); r++) {
                    filter.ProcessDataElement(Boxer.Box(dataRows.Item(r)));
                }
            } else {
                if (stream == null) {
                    // Serialization happens once when switching from document to stream, and
                    // consecutive table filters then pass the stream straight along. For example,
                    // Sort, CalculatedColumn, Sort serializes, sorts, reloads, calculates,
                    // serializes again and sorts.
                    stream = new MemoryStream(xmlData.get_OuterXml().getBytes(StandardCharsets.UTF_8));
                }
                rdFilterBase filter = filters.Item(i).get_Name().equals("SortFilter")
                        ? new rdSortFilter(eleFilter, Boxer.Box(_Debug), st) : new rdUnpivotValue(eleFilter, Boxer.Box(_Debug), st);
                stream = filter.ProcessDataStream(Boxer.Box(stream));
                // The reported count is whatever the latest table filter set.
                nRowCount = filter._nRowCount;
            }
        }
        if (stream == null) {
            // With no filters, or a CalculatedColumn last, the rows exist only in the document.
            stream = new MemoryStream(xmlData.get_OuterXml().getBytes(StandardCharsets.UTF_8));
        }
        // Rewound so the caller reads from the start, whatever position the last filter left.
        stream.set_Position(0);
        cDataLayerInfo info = new cDataLayerInfo();
        info.sDataLayerID = eleDataLayer.GetAttribute("ID");
        info.nRowCount = nRowCount;
        aDataLayerDetails.Add$V$List_1$LSystem_Object$$$T$$(info);
        return stream;
    }

    /** Reads a data stream back into a document; the stream is closed and its file deleted. */
    private XmlDocument load(Stream stream) {
        XmlDocument xmlData = new XmlDocument();
        try {
            // Reads the remaining bytes as UTF-8, matching how xmlGetData serialized them.
            xmlData.LoadXml(new String(stream.asInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
        // Runs only after a successful read; on an IOException the stream stays open.
        rdFilterBase.DeleteInputFile(Boxer.Box(stream));
        return xmlData;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdDb", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
