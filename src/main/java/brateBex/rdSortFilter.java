/*
 * Runs a table-level sort over a data stream. The constructor reads the sort column, sort sequence
 * and data type lists from the filter's XML element, and it fails when no sort column is given.
 * ProcessDataStream splits those comma-separated lists by position and adds one key per non-blank
 * column to an rdXmlSort. It then sorts the input stream, deletes the input file and records the
 * row count. The nested __Attrib class supplies reflection metadata for the constructor, fields
 * and public methods, and _GetType returns it.
 */
package brateBex;

import clr.System.ExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper$__ArrayAccessor;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.OverflowConvert;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.ClrDouble;
import system.ClrInt64;
import system.GenericParameterType;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.Xml.XmlElement;

public class rdSortFilter extends rdFilterBase implements ITypeableImplementable, Cloneable
{

    /**
     * Class object cached lazily by _GetType and writeObject so Class.forName runs at most once
     * per load.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Raw attribute text, for example "Name, Age"; ProcessDataStream splits it on commas, and
     * position i pairs with position i of the other two lists.
     */
    protected String _sSortCol;
    protected String _sSortOrder;
    protected String _sDataType;

    /**
     * Returns the shared metadata only when the runtime class is exactly rdSortFilter; a subclass
     * instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        try
        {
            var cls = thisClass != null ? thisClass : (thisClass = Class.forName("brateBex.rdSortFilter"));
            return cls.equals(this.getClass()) ? __Attrib._INSTANCE : null;
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }

    }

    /**
     * Reflection metadata: one constructor, the three string fields and the two methods
     * ProcessDataStream and UpdateSchema.
     */
    public static class __Attrib extends TypeInfo implements Cloneable
    {

        public static final __Attrib _INSTANCE = new brateBex.rdSortFilter.__Attrib();
        public static final long versionSignature = 1355918497L;

        public void createTypeData()
        {
            addTypeData("brateBex.rdSortFilter", "brateBex", 0, null, null, null);
            addBaseType("brateBex.rdFilterBase");
        }

        public void createConstructorData()
        {
            GenericParameterType types[] = null;
            // Slot 0 holds the return type, which is null for constructors and void methods
            // (compare ProcessDataStream, whose slot 0 is Stream).
            ParameterInfo parameters[] = new ParameterInfo[4];
            parameters[0] = null;
            parameters[1] = createParameterInfo("eleFilter", "System.Xml.XmlElement", 1, 32768, types);
            parameters[2] = createParameterInfo("dbug", "brateBex.rdDebug", 2, 32768, types);
            parameters[3] = createParameterInfo("st", "brateBex.rdState", 3, 0, types);
            addConstructorData(".ctor", 6150, 0, null, null, parameters, null);
        }

        public void createFieldData()
        {
            addFieldData("_sSortCol", "_sSortCol", "System.String", 4, null);
            addFieldData("_sSortOrder", "_sSortOrder", "System.String", 4, null);
            addFieldData("_sDataType", "_sDataType", "System.String", 4, null);
        }

        protected String[] GetNonPrivateMethodsNames()
        {
            String names[] = new String[2];
            names[0] = "ProcessDataStream";
            names[1] = "UpdateSchema";
            return names;
        }

        /**
         * Names are matched in lower case, so callers must pass the lowered name; any other name
         * yields null.
         */
        protected MethodData[] createMethodData(String methodName)
        {
            if (methodName.equals("processdatastream"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[2];
                parameters[0] = createParameterInfo(null, "System.IO.Stream", 0, 0, types);
                parameters[1] = createParameterInfo("streamXmlInput", "System.IO.Stream", 1, 32768, types);
                methods[0] = CreateMethodData("ProcessDataStream", "ProcessDataStream", 582, 0, null, null, "", parameters, types, 0, 0, 0);
                return methods;
            }
            if (methodName.equals("updateschema"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[3];
                parameters[0] = null;
                parameters[1] = createParameterInfo("sElementName", "System.String", 1, 0, types);
                parameters[2] = createParameterInfo("oSchema", "brateBex.rdSchema", 2, 32768, types);
                methods[0] = CreateMethodData("UpdateSchema", "UpdateSchema", 582, 0, null, null, "", parameters, types, 0, 0, 1);
                return methods;
            }
            else
            {
                return null;
            }
        }

        public __Attrib()
        {
        }
    }


    /**
     * Both wrappers are unwrapped with getValue, so they must hold an XmlElement and an rdDebug; a
     * missing DataType or SortSequence attribute becomes an empty string.
     */
    public rdSortFilter(ObjectRefWrapper eleFilterWrapper, ObjectRefWrapper dbugWrapper, rdState st)
    {
        super(eleFilterWrapper, false, (rdDebug) dbugWrapper.getValue(), st);
        _sSortCol = null;
        _sSortOrder = null;
        _sDataType = null;
        try
        {
            _bIsTableLevelFilter = true;
            _Debug.AddDebugMessage("", "Run SortFilter", StringStaticWrapper.Concat("ID = ", _sID), null, (XmlElement) eleFilterWrapper.getValue(), false);
            _sSortCol = _State.sGetAttribute((XmlElement) eleFilterWrapper.getValue(), "SortColumn", "");
            _sSortOrder = _State.sGetAttribute((XmlElement) eleFilterWrapper.getValue(), "SortSequence", "");
            _sDataType = _State.sGetAttribute((XmlElement) eleFilterWrapper.getValue(), "DataType", "");
            // SortColumn is the only required attribute; a missing or empty value aborts
            // construction with an exception.
            if (StringStaticWrapper.IsNullOrEmpty(_sSortCol))
            {
                throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor("SortFilter must have a SortColumn value."));
            }
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
        return;
    }

    /**
     * Example: SortColumn "Name, Age", DataType "Text,Number" and SortSequence "Ascending,
     * Descending" give the keys Name/Text/ASC and Age/Number/DESC. The returned stream is the
     * sorted output; the input file is deleted on success.
     */
    public Stream ProcessDataStream(ObjectRefWrapper streamXmlInputWrapper)
    {
        ClrDouble segmentSizeMb;
        ClrInt64 arrayLimit;
        String sEnvSegmentSize;
        String sAppLimit;
        String sSortCols[];
        String sDataTypes[];
        String sSorts[];
        rdXmlSort sorter;
        Stream streamRet;
        String sDataType;
        String sOrder;
        // Boxed holders, because TryParse writes its parsed result into them.
        segmentSizeMb = Boxer.Box(0.0D);
        arrayLimit = Boxer.Box(0L);
        _Debug.AddDebugMessage("", "", "Start sort", null, null, false);
        sEnvSegmentSize = rdState.GetApplicationConstant("rdConstant-rdFlexSortSegmentSize");
        sAppLimit = rdState.GetApplicationConstant("rdConstant-rdFlexSortArrayLimit");
        segmentSizeMb.setValue(10D);
        // Falls back to the base class memory-stream limit unless the constant parses; the 10 set
        // above never reaches lSegmentSize on its own.
        long lSegmentSize = _nMemoryStreamLimitBytes;
        // The configured segment size is in megabytes, capped at 2047.
        if (!StringStaticWrapper.IsNullOrEmpty(sEnvSegmentSize) && ClrDouble.TryParse(sEnvSegmentSize, segmentSizeMb))
        {
            // Example: "1.5" gives 1,572,864 bytes; "5000" is capped to 2047, giving 2,146,435,072
            // bytes. After the cap, the product is still below the signed 32-bit maximum.
            if (segmentSizeMb.getValue() > 2047D)
            {
                segmentSizeMb.setValue(2047D);
            }
            lSegmentSize = OverflowConvert.signed_to_i8(system.Math.Round((segmentSizeMb.getValue() * 1048576D)));
        }
        // The parsed limit is only logged; the sorter receives the raw sAppLimit string, parsed or
        // not.
        if (!StringStaticWrapper.IsNullOrEmpty(sAppLimit) && ClrInt64.TryParse(sAppLimit, arrayLimit))
        {
            _Debug.AddDebugMessage("", "", StringStaticWrapper.Format("Array limit set to {0:#,##0} items.", Boxer.Box(arrayLimit.getValue())), null, null, false);
        }
        sSortCols = StringStaticWrapper.Split(_sSortCol, new char[] {
            ','
        });
        // Spaces are stripped from the data types and orders, and the orders are also lowered; the
        // comparisons below ignore case anyway.
        sDataTypes = StringStaticWrapper.Split(StringStaticWrapper.Replace(_sDataType, " ", ""), new char[] {
            ','
        });
        sSorts = StringStaticWrapper.Split(StringStaticWrapper.Replace(StringStaticWrapper.ToLower(_sSortOrder), " ", ""), new char[] {
            ','
        });
        sorter = new rdXmlSort(_State.DataCacheLocation(null), sAppLimit, _Debug);
        try
        {
            sorter.set_SegmentSize(lSegmentSize);
            // The index advances even for skipped entries, so pairing stays positional. For "A,,B"
            // with DataType "Number,Text,Number", B takes "Number" from index 2.
            for (int i1 = 0; i1 <= OverflowArithmetics.sub(sSortCols.length, 1); i1 = OverflowArithmetics.add(i1, 1))
            {
                if (!StringStaticWrapper.IsNullOrEmpty(sSortCols[i1]) && StringStaticWrapper.get_Length(StringStaticWrapper.Trim(sSortCols[i1])) > 0)
                {
                    sSortCols[i1] = StringStaticWrapper.Trim(sSortCols[i1]);
                    sDataType = "Text";
                    sOrder = "ASC";
                    // Shorter DataType or SortSequence lists leave the later columns as Text and
                    // ASC. Any value other than "Number" or "Descending" (for example "desc") also
                    // keeps the default.
                    if (i1 < sDataTypes.length)
                    {
                        if (StringStaticWrapper.Equals(StringStaticWrapper.Trim(sDataTypes[i1]), "Number", 1))
                        {
                            sDataType = "Number";
                        }
                    }
                    if (i1 < sSorts.length)
                    {
                        if (StringStaticWrapper.Equals(StringStaticWrapper.Trim(sSorts[i1]), "Descending", 1))
                        {
                            sOrder = "DESC";
                        }
                    }
                    // The column name is encoded before it becomes a key, so keys match the
                    // encoded element names in the data.
                    sorter.AddKey(rdUtility.EncodeDataColumnName(ObjectStaticWrapper$__ArrayAccessor.Box(sSortCols, i1), false), sDataType, sOrder);
                }
            }

            // The input file is deleted only after Sort returns, and the row count is read before
            // the finally block disposes the sorter.
            streamRet = sorter.Sort$LSystem_IO_Stream$$$rdXmlSort$LSystem_IO_Stream$$$(streamXmlInputWrapper);
            DeleteInputFile(streamXmlInputWrapper);
            _nRowCount = sorter.get_RowCount();
        }
        finally
        {
            // Disposes the sorter even when sorting throws; in that case neither the input
            // deletion nor the row count update runs.
            if (sorter != null)
            {
                sorter.Dispose();
            }
        }
        _Debug.AddDebugMessage("", "", "Sort completed", null, null, false);
        _Debug.AddDebugMessage("", "Processed Row Count", StringStaticWrapper.Format("{0:#,##0}", Boxer.Box(_nRowCount)), null, null, false);
        return streamRet;
    }

    /**
     * Static factory that builds an rdXmlSort with the same three arguments as the constructor
     * call in ProcessDataStream.
     */
    public static rdXmlSort _access$000(String s, String s1, rdDebug debug)
    {
        return new rdXmlSort(s, s1, debug);
    }

    /**
     * Leaves the schema unchanged; the element name and schema are ignored.
     */
    public void UpdateSchema(String sElementName, ObjectRefWrapper oSchemaWrapper)
    {
    }

    /**
     * Writes the default serialized fields, then raises the end-of-serialization event for this
     * class.
     */
    private void writeObject(ObjectOutputStream stream)
    {
        try
        {
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream, thisClass != null ? thisClass : (thisClass = Class.forName("brateBex.rdSortFilter")));
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    /**
     * Metadata-only construction: no attributes are read, so the three sort fields stay null.
     */
    public rdSortFilter(ITypeable typeable)
    {
        super(typeable);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex)
        throws T
    {
        throw (T) ex;
    }

}
