package brateBex;

import Microsoft.VisualBasic.CompilerServices.Operators;

import clr.System.ArrayStaticWrapper;
import clr.System.ExceptionStaticWrapper;
import clr.System.IndexOutOfRangeExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper$__ArrayAccessor;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Collections.Generic.List_1;
import system.GenericParameterType;
import system.IO.Stream;
import system.MultiDimArray;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;
import system.Xml.XmlReader;
import system.Xml.XmlReaderSettings;

// Filter that splits a delimited column value into one row per value.
public class rdUnpivotValue extends rdFilterBase implements ITypeableImplementable, Cloneable
{
	/**
	 * Cached on first use by _GetType and writeObject, so Class.forName runs at most once per
	 * class load.
	 */
	private static Class thisClass;
	private static Type stringType;

	/// <summary>maintains the column name on which we are unpivoting data</summary> 
	protected String _sUnpivotColumn;

	/// <summary>maintains the CSV delimited characters for unpivoting data</summary> 
	protected String _sDelimiter;

	/// <summary>maintains the Text qualifier characters for unpivoting data</summary> 
	protected String _sQualifier;

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public Type _GetType() throws ClassNotFoundException
	{
		// Type data is returned only when the runtime class is exactly rdUnpivotValue; a subclass
		// gets null here unless it overrides this method.
		return (thisClass == null ? (thisClass = Class.forName("brateBex.rdUnpivotValue")) : thisClass) == this.getClass() ? __Attrib._INSTANCE : null;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/// <summary>read filter settings from configuration file.</summary>
	/// <param name="eleFilter">configuration settings</param>
	/// <param name="dbug">debug object; warnings are added if not null</param>
	/// <param name="state">global filter data</param>
	public rdUnpivotValue(final ObjectRefWrapper eleFilter, final ObjectRefWrapper dbug, final rdState state)
	{		super(eleFilter, (rdDebug)dbug.getValue(), state);
			ObjectRefWrapper columnName = Boxer.Box(null);
			_sUnpivotColumn = null;
			_sDelimiter = null;
			_sQualifier = null;

		try
		{
			// Check license for Unpivot Value filter
			lgxLicense10.LicenseCheck((XmlElement)eleFilter.getValue(), "Ent", 120102, true);

			super._bIsTableLevelFilter = true;
			super._eleFilter = (XmlElement)eleFilter.getValue();
			
			//Get Unpivot column
            columnName.setValue(StringStaticWrapper.Trim(super._State.sGetAttribute((XmlElement)eleFilter.getValue(), "ColumnName", "")));
			// The encoded name is what row attribute names are compared against in
			// ProcessDataStream, so the empty check below runs on the trimmed, encoded form.
			_sUnpivotColumn = rdUtility.EncodeDataColumnName(columnName, false);

            //Get Delimiter
            _sDelimiter = StringStaticWrapper.Trim(super._State.sGetAttribute((XmlElement)eleFilter.getValue(), "CsvDelimiter", ""));

            //Get Qualifier
            _sQualifier = StringStaticWrapper.Trim(super._State.sGetAttribute((XmlElement)eleFilter.getValue(), "TextQualifier", ""));

			// A name that is blank or only whitespace fails here, because it was trimmed before
			// the check.
			if (StringStaticWrapper.IsNullOrEmpty(_sUnpivotColumn))
			{
				throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor("The UnpivotValue element must have a value assigned to the ColumnName attribute."));
			}

            // A missing or blank delimiter falls back to a comma.
            if (StringStaticWrapper.IsNullOrEmpty(_sDelimiter))
                _sDelimiter = ",";

            // A null qualifier selects the plain Split path, which drops empty entries. Any
            // non-blank qualifier uses SplitQualifier, which keeps them.
            if (StringStaticWrapper.IsNullOrEmpty(_sQualifier))
                _sQualifier = null;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/////////////////////////////////////////////////////////
	/// <summary>Unpivoting leaves the schema unchanged.</summary>
	/// <param name="sElementName">row element name </param>
	/// <param name="oSchema">current schema</param>
	public void UpdateSchema(String sElementName, final ObjectRefWrapper oSchema)
	{

	}

	////////////////////////////////////////////////////////////////////////////////
	/// <summary>Process the current data stream and returns modified stream</summary>
	/// <param name="streamXmlInput">current data stream</param>
	public Stream ProcessDataStream(final ObjectRefWrapper streamXmlInput)
	{
		    ObjectRefWrapper sFile = Boxer.Box(null);
			XmlReader rdr = null;
			rdXmlWriter oWriter = null;
			Stream streamXmlOutput = null;
			XmlDocument docRowElement = new XmlDocument();
			MultiDimArray sAttributes;
			String[] sTextValues = null;
			XmlReaderSettings oSettings;
			ObjectRefWrapper sRowElementName = Boxer.Box(null);
			String sElementName = null;

			// Counts output rows, not input rows, and restarts at zero on every call.
			super._nRowCount = 0;

			oSettings = new XmlReaderSettings();
			// Closing the reader also closes the input stream it wraps.
			oSettings.set_CloseInput(true);
			// With no resolver, the reader does not fetch external resources referenced by the
			// input document.
			oSettings.set_XmlResolver(null);

			rdr = XmlReader.Create((Stream)streamXmlInput.getValue(), oSettings);
			try
			{

				sFile.setValue(EngineUtilities.TempXmlFileName(super._State.DataCacheLocation(null), "U36_"));
				oWriter = new rdXmlWriter(sFile, super._nMemoryStreamLimitBytes);
				try
				{
					while (rdr.get_EOF() == false)
					{
						// Node type 1 is Element
						if (rdr.get_NodeType() == 1 && rdr.get_Depth() == 0)
						{
							//Check if we are at the top-level start element of input
							sElementName = rdr.get_Name();

							//Write the parent element
							oWriter.WriteStartElement(Boxer.Box(sElementName));
							//Write the parent element attributes
							oWriter.WriteAttributes$V$rdXmlWriter$LSystem_Xml_XmlReader$$Z$(Boxer.Box(rdr), true);

							// A self-closed root produces no EndElement node, so it has to be
							// closed here or the output would be left open.
							if (rdr.get_IsEmptyElement())
								oWriter.WriteEndElement();
						}
						else if (rdr.get_NodeType() == 1 && rdr.get_Depth() == 1)
						{
							//Check if we are at the row level start element
							sRowElementName.setValue(rdr.get_Name());
							// Must be read before MoveToNextAttribute, because once the reader
							// sits on an attribute, IsEmptyElement reports false.
							boolean bIsEmpty = rdr.get_IsEmptyElement();

							//Read all attribute names and values
							sAttributes = createStringMatrix(rdr.get_AttributeCount(), 2);

							int nNameIndex = 0;
							// Reset for every row so values from the previous row never carry
							// over. Null here means the row has no unpivot attribute.
							sTextValues = null;
							while (rdr.MoveToNextAttribute())
							{
								// A binary, case-sensitive match: "Region" and "region" are
								// different columns.
								if (Operators.CompareString(rdr.get_Name(), _sUnpivotColumn, false) != 0)
								{
									setMatrixValue(sAttributes, nNameIndex, 0, rdr.get_Name());
									setMatrixValue(sAttributes, nNameIndex, 1, rdr.get_Value());
									nNameIndex++;
								}
								else //If attribute name equal to column to be modified
								{
									//Split the text on the delimiter
									if (_sQualifier == null)
										sTextValues = StringStaticWrapper.Split(rdr.get_Value(), new String[] {_sDelimiter}, 1); // Option 1 drops empty entries while splitting
									else
										sTextValues = SplitQualifier(rdr.get_Value(), _sDelimiter, _sQualifier, false);
									
									if (sTextValues != null)
									{
										if (ArrayStaticWrapper.GetLength(sTextValues, 0) > 0)
										{
											// Trimming happens after splitting, so " , " yields
											// the pieces " " and " ", which both become "". Empty
											// values can therefore still reach the output.
											for (int iVal = 0; iVal <= ArrayStaticWrapper.GetLength(sTextValues, 0) - 1; iVal++)
												// Take out leading and trailing white spaces
												sTextValues[iVal] = StringStaticWrapper.Trim(sTextValues[iVal]);
										}
									}
								}
							}

							//Holds the inner xml of the row
							String sInnerXml = "";
							if (bIsEmpty == false)
							{
								// Back from the last attribute to the row, whose inner XML is wanted.
								rdr.MoveToElement();
								sInnerXml = rdr.ReadInnerXml();
								if (StringStaticWrapper.IsNullOrEmpty(sInnerXml) == false)
								{
									//Load the inner xml
									docRowElement.LoadXml(StringStaticWrapper.Concat("<rdData>", sInnerXml, "</rdData>"));
								}
							}

							// No pieces (attribute absent, empty value, or nothing but delimiters)
							// falls through to the single-row branch below.
							if (sTextValues != null && ArrayStaticWrapper.GetLength(sTextValues, 0) > 0)
							{
								//If there are textvalues found after splitting using the delimiter
								for (int iRow = 0; iRow <= sTextValues.length - 1; iRow++)
								{
									//Add row element
									oWriter.WriteStartElement(sRowElementName);

									for (int iAtt = 0; iAtt <= ArrayStaticWrapper.GetLength(sAttributes, 0) - 1; iAtt++)
									{
										if (getMatrixValue(sAttributes, iAtt, 0) != null)
										{
											//For others set attribute values
											oWriter.WriteAttributeString(refMatrixValue(sAttributes, iAtt, 0), refMatrixValue(sAttributes, iAtt, 1));
										}
									}

									//Write the splitted column value as attribute
									oWriter.WriteAttributeString(new UnpivotColumnRef(this), ObjectStaticWrapper$__ArrayAccessor.Box(sTextValues, iRow));

									//If the row has content, write its inner xml
									if (StringStaticWrapper.IsNullOrEmpty(sInnerXml) == false)
									{
										//Write input xml to output
										oWriter.WriteXmlElement(Boxer.Box(docRowElement.get_DocumentElement()));
									}

									//Add row end element
									oWriter.WriteEndElement();

									//Increment row counter
									super._nRowCount += 1;
								}
							}
							else
							{
								//No values found: write the row once with an empty unpivot column
								oWriter.WriteStartElement(sRowElementName);

								for (int iAtt = 0; iAtt <= ArrayStaticWrapper.GetLength(sAttributes, 0) - 1; iAtt++)
								{
									if (getMatrixValue(sAttributes, iAtt, 0) != null)
									{
										oWriter.WriteAttributeString(refMatrixValue(sAttributes, iAtt, 0), refMatrixValue(sAttributes, iAtt, 1));
									}
								}

								// The unpivot attribute is still written, as an empty value, so
								// every output row carries the column.
								oWriter.WriteAttributeString(new UnpivotColumnRef(this), Boxer.Box(""));

								if (StringStaticWrapper.IsNullOrEmpty(sInnerXml) == false)
								{
									oWriter.WriteXmlElement(Boxer.Box(docRowElement.get_DocumentElement()));
								}

								oWriter.WriteEndElement();

								super._nRowCount += 1;
							}
						}
						//Check if we are at the end-level (node type 15 is EndElement)
						else if (rdr.get_NodeType() == 15)
						{
							//Write the parent element end
							oWriter.WriteEndElement();
						}

						//Read next element in the current file
						rdr.Read();
					}

					// Release the writer resources.
					oWriter.Close();

					// Get stream created by rdXmlWriter
					streamXmlOutput = oWriter.GetOutputStream();
				}
				finally
				{
					if (oWriter != null)
						oWriter.Dispose();
				}

				// Release the reader resources.
				rdr.Close();
				// DeleteInputFile() closes and deletes the input stream
				DeleteInputFile(streamXmlInput);
			}
			finally
			{
				if (rdr != null)
					rdr.Dispose();
			}

			// Add debug message for this step
			super._Debug.AddDebugMessage("", "Processed Row Count", StringStaticWrapper.Format("{0:#,##0}", Boxer.Box(super._nRowCount)), null, null, false);

			return streamXmlOutput;
	}

	/// <summary>creates a two-dimensional string array</summary>
	public static MultiDimArray createStringMatrix(int rows, int columns)
	{
		// Row-major flat storage: cell (r, c) is at r * columns + c. A 3 x 2 matrix has 6 cells,
		// and (1, 1) sits at index 3.
		return new MultiDimArray(new int[] {rows, columns}, new String[rows * columns], stringType == null ? (stringType = Type.GetType("System.String", true)) : stringType);
	}

	/**
	 * Only the column is checked here; rows are limited only by the bounds of the backing array.
	 */
	public static void setMatrixValue(MultiDimArray matrix, int row, int column, String value)
	{
		String[] cells = (String[])matrix.getArray();
		int length = matrix.getLength(1);
		if (length < column)
		{
			throw IndexOutOfRangeExceptionStaticWrapper.IndexOutOfRangeExceptionCtor();
		}
		cells[row * length + column] = value;
	}

	public static String getMatrixValue(MultiDimArray matrix, int row, int column)
	{
		String[] cells = (String[])matrix.getArray();
		int length = matrix.getLength(1);
		if (length < column)
		{
			throw IndexOutOfRangeExceptionStaticWrapper.IndexOutOfRangeExceptionCtor();
		}
		return cells[row * length + column];
	}

	/// <summary>returns a reference wrapper for a cell of the matrix</summary>
	public static ObjectRefWrapper refMatrixValue(MultiDimArray matrix, int row, int column)
	{
		String[] cells = (String[])matrix.getArray();
		int length = matrix.getLength(1);
		if (length < column)
		{
			throw IndexOutOfRangeExceptionStaticWrapper.IndexOutOfRangeExceptionCtor();
		}
		// Hands out a reference to the cell itself, so whoever reads through it sees the cell's
		// current content.
		return ObjectStaticWrapper$__ArrayAccessor.Box(cells, row * length + column);
	}

    /// <summary>
    /// Splits a string using a delimiter while ignoring characters within quotes
    /// </summary>
    protected static String[] SplitQualifier(String sValue, String sDelimiter, String sTextQualifier, boolean bIgnoreCase)
    {
            String[] sSplitArray = null;
            boolean bIsInQuotes = false;
            int nLastSplitIdx = 0;
            List_1 colSplitWords = new List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[System.String]", __Attrib._INSTANCE, 0));

        for (int nIdx = 0; nIdx <= StringStaticWrapper.get_Length(sValue) - 1; nIdx++)
        {
            // Are we entering or exiting the Text Qualifier field
            if (sTextQualifier != null && StringStaticWrapper.Compare(sValue, nIdx, sTextQualifier, 0, StringStaticWrapper.get_Length(sTextQualifier), bIgnoreCase) == 0)
            {
                bIsInQuotes = !bIsInQuotes;
            }
            // Check if there is a Delimiter (only if we already are not in TextQualifier)
            else if (bIsInQuotes == false && sDelimiter != null && StringStaticWrapper.Compare(sValue, nIdx, sDelimiter, 0, StringStaticWrapper.get_Length(sDelimiter), bIgnoreCase) == 0)
            {
                colSplitWords.Add$V$List_1$LSystem_Object$$$T$$(StringStaticWrapper.Substring(sValue, nLastSplitIdx, nIdx - nLastSplitIdx));
                // The next piece starts after the whole delimiter.
                nLastSplitIdx = nIdx + StringStaticWrapper.get_Length(sDelimiter);
                nIdx = nLastSplitIdx - 1;
            }
        }

        // Adds the text after the last delimiter. When the value ends on a delimiter, nothing is
        // added.
        if (nLastSplitIdx < StringStaticWrapper.get_Length(sValue))
        {
            colSplitWords.Add$V$List_1$LSystem_Object$$$T$$(StringStaticWrapper.Substring(sValue, nLastSplitIdx, StringStaticWrapper.get_Length(sValue) - nLastSplitIdx));
        }

        sSplitArray = new String[colSplitWords.get_Count()];
        colSplitWords.CopyTo(sSplitArray);

        return sSplitArray;
    }

	/**
	 * Default field serialization first, then the end-of-serialization notification for this
	 * class.
	 */
	private void writeObject(ObjectOutputStream stream)
	{
		try
		{
			stream.defaultWriteObject();
			FormatterServices.EndSerializationEvent(this, stream, thisClass == null ? (thisClass = Class.forName("brateBex.rdUnpivotValue")) : thisClass);
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public rdUnpivotValue(ITypeable typeable)
	{
		super(typeable);
	}

	/**
	 * Generic erasure lets a checked Throwable pass through unchanged without being declared or
	 * wrapped. The return type exists only so callers can write "throw rethrow(...)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	/// <summary>
	/// reference wrapper for unpivot column
	/// </summary>
	public static class UnpivotColumnRef extends ObjectRefWrapper implements Cloneable
	{
		/**
		 * Reads and writes go straight to the owner's _sUnpivotColumn, so the value seen is the
		 * field's value at the time of use.
		 */
		private rdUnpivotValue owner;

		public UnpivotColumnRef(final rdUnpivotValue obj)
		{
			owner = obj;
		}

		public static UnpivotColumnRef Box(final rdUnpivotValue obj)
		{
			return new UnpivotColumnRef(obj);
		}

		public Object getValue()
		{
			return owner._sUnpivotColumn;
		}

		public void setValue(final Object oValueRef)
		{
			owner._sUnpivotColumn =(String)oValueRef;
		}
	}

    /**
     * Reflection metadata for rdUnpivotValue, shared through _INSTANCE.
     */
    public static class __Attrib extends TypeInfo implements Cloneable
    {
            public static final long versionSignature = 1355918497L;

            @Override
            public void createTypeData() {
                this.addTypeData("brateBex.rdUnpivotValue", "brateBex", 0, null, null, null);
                this.addBaseType("brateBex.rdFilterBase");
            }

            @Override
            public void createConstructorData() {
                GenericParameterType[] tg = null;
                // Slot 0 of each parameter array is the return type, null for constructors and
                // void methods. Flag 0x8000 appears exactly on the parameters that the Java
                // signatures take as ObjectRefWrapper.
                this.addConstructorData(".ctor", 0x1806, 0, null, null, new ParameterInfo[] { null, this.createParameterInfo("eleFilter", "System.Xml.XmlElement", 1, 0x8000, tg), this.createParameterInfo("dbug", "brateBex.rdDebug", 2, 0x8000, tg), this.createParameterInfo("st", "brateBex.rdState", 3, 0, tg) }, null);
            }

            @Override
            public void createFieldData(){
                this.addFieldData("_sUnpivotColumn", "_sUnpivotColumn", "System.String", 4, null);
                this.addFieldData("_sDelimiter", "_sDelimiter", "System.String", 4, null);
                this.addFieldData("_sQualifier", "_sQualifier", "System.String", 4, null);
            }
            @Override
            protected String[] GetNonPrivateMethodsNames() {
            	return new String[] { "UpdateSchema", "ProcessDataStream", "SplitQualifier" };
            }

            @Override
            public void createReflectionCache() {
                this.InitReflectionCache(1, 0);
            }

            /**
             * Keys are lower-case, so a lookup by mixed-case name returns null. The final argument
             * of each entry matches the method's position in GetNonPrivateMethodsNames
             * (UpdateSchema 0, ProcessDataStream 1, SplitQualifier 2).
             */
            protected MethodData[] createMethodData(String name) {

                switch (name) {
                case "processdatastream":
                    {
                        GenericParameterType[] tg = null;
                        return new MethodData[] { CreateMethodData("ProcessDataStream", "ProcessDataStream", 582, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.IO.Stream", 0, 0, tg), this.createParameterInfo("streamXmlInput", "System.IO.Stream", 1, 0x8000, tg) }, tg, 0, 0, 1) };
                    }

                case "splitqualifier":
                    {
                        GenericParameterType[] tg = null;
                        return new MethodData[] { CreateMethodData("SplitQualifier", "SplitQualifier", 20, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.String[]", 0, 0, tg), this.createParameterInfo("sValue", "System.String", 1, 0, tg), this.createParameterInfo("sDelimiter", "System.String", 2, 0, tg), this.createParameterInfo("sTextQualifier", "System.String", 3, 0, tg), this.createParameterInfo("bIgnoreCase", "System.Boolean", 4, 0, tg) }, tg, 0, 0, 2) };
                    }

                case "updateschema":
                    {
                        GenericParameterType[] tg = null;
                        return new MethodData[] { CreateMethodData("UpdateSchema", "UpdateSchema", 582, 0, null, null, "", new ParameterInfo[] { null, this.createParameterInfo("sElementName", "System.String", 1, 0, tg), this.createParameterInfo("oSchema", "brateBex.rdSchema", 2, 0x8000, tg) }, tg, 0, 0, 0) };
                    }

                }

                return null;
            }

            public static final __Attrib _INSTANCE = new __Attrib();

    }
    
}
