/*
 * Base class of the data layer filters; it keeps the filter element, its ID, the debug trace and
 * the request state for subclasses. Its default ProcessDataElement and UpdateSchema do nothing,
 * and ProcessDataStream returns its input stream unchanged, so a subclass overrides only the kind
 * of work it does. DeleteInputFile lets callers such as rdDb release a stream a filter produced.
 */
package brateBex;

import java.io.File;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IO.FileStream;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Type;
import system.Xml.XmlElement;

/**
 * Base of the data layer filters. A row-level filter works in ProcessDataElement, a table-level
 * filter in ProcessDataStream; by default neither changes anything.
 */
public class rdFilterBase extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    protected rdState _State;
    protected rdDebug _Debug;
    protected XmlElement _eleFilter;
    protected String _sID;
    protected int _nFieldSize;
    protected boolean _bIsTableLevelFilter;
    /**
     * Set by table-level filters and read by rdDb as the layer's row count after
     * ProcessDataStream.
     */
    protected int _nRowCount;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    protected int _nMemoryStreamLimitBytes = 10 * 1024 * 1024;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdFilterBase")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdFilterBase(ObjectRefWrapper eleFilter, rdDebug dbug, rdState st) {
        // Defaults to announcing the run in the debug trace.
        this(eleFilter, true, dbug, st);
    }

    public rdFilterBase(ObjectRefWrapper eleFilter, boolean bDebugMessage, rdDebug dbug, rdState st) {
        super();
        _eleFilter = (XmlElement) eleFilter.getValue();
        _Debug = dbug;
        _State = st;
        _sID = _eleFilter.GetAttribute("ID");
        if (bDebugMessage) {
            // For example, a SortFilter with ID s1 logs the title Run SortFilter and the detail ID
            // = s1.
            _Debug.AddDebugMessage("", StringStaticWrapper.Concat("Run ", _eleFilter.get_Name()), StringStaticWrapper.Concat("ID = ", _sID), null, _eleFilter, false);
        }
    }

    public rdFilterBase(ITypeable typeable) {
        // Sets none of the filter fields, so they stay null or zero, apart from the memory limit,
        // which has its own initializer.
        super(typeable);
    }

    public void ProcessDataElement(ObjectRefWrapper eleData) {
    }

    public Stream ProcessDataStream(ObjectRefWrapper streamXmlInput) {
        return (Stream) streamXmlInput.getValue();
    }

    public void UpdateSchema(String sElementName, ObjectRefWrapper oSchema) {
    }

    /**
     * Closes the stream and deletes its file when it has one.
     */
    protected static void DeleteInputFile(ObjectRefWrapper streamXmlInput) {
        Stream stream = (Stream) streamXmlInput.getValue();
        // The stream is closed before deleting, since an open file may refuse deletion; a stream
        // that is not a FileStream is only closed.
        stream.Close();
        if (stream instanceof FileStream) {
            new File(((FileStream) stream).get_Name()).delete();
        }
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdFilterBase", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
