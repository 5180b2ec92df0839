/*
 * Adds a computed attribute to each data XML element by evaluating a script formula against that
 * row. The constructor reads the Formula, ErrorResult, ErrorLimit, ValueCacheCount, ScriptFile and
 * AdditionalScriptFile settings from the filter element, then builds an rdScriptEvaluator and
 * loads the scripts into it. ProcessDataElement substitutes the row's tokens into the formula,
 * adjusts line breaks for the scripting language, evaluates it, and writes the result into an
 * attribute named by the filter ID. The error count and the calculation switch persist across
 * calls, so once the error limit is reached later rows are left untouched. Two nested reference
 * classes let TryParse write parsed integers straight into this object's fields.
 */
package brateBex;

import Microsoft.VisualBasic.CompilerServices.Conversions;
import Microsoft.VisualBasic.CompilerServices.Operators;
import Microsoft.VisualBasic.CompilerServices.ProjectData;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.ClrInt32;
import system.Collections.IEnumerator;
import system.GenericParameterType;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.Web.HttpContext;
import system.Xml.XmlElement;

public class rdCalculatedColumn extends rdFilterBase implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    
    public Type _GetType() throws ClassNotFoundException {
        // Returns the shared __Attrib metadata only when the runtime class is exactly
        // rdCalculatedColumn, and null for any subclass. The Class object is looked up once and
        // cached in thisClass.
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdCalculatedColumn")) : thisClass) == this.getClass() ? __Attrib._INSTANCE : null;
    }




    protected rdScriptEvaluator _evl;

    protected String _sFormula;
    protected String _sErrorResult;
    protected int _nErrorCnt;
    /**
     * Holds Integer.MAX_VALUE when the limit is missing, unparseable or below 1, which in effect
     * means no limit.
     */
    protected int _nErrorLimit;
    protected int _iValueCacheCount;
    /**
     * Nothing in this class sets this back to true once ProcessDataElement turns it off.
     */
    protected boolean _bDoCalculation;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public rdCalculatedColumn (ObjectRefWrapper eleFilter, ObjectRefWrapper dbug, rdState st) {
        super(eleFilter, (rdDebug)dbug.getValue(), st);

        IEnumerator enumerator = null;

        try {
            _evl = null;
            _sFormula = "";
            _sErrorResult = null;
            _nErrorCnt = 0;
            _nErrorLimit = Integer.MAX_VALUE;
            _iValueCacheCount = 500;
            _bDoCalculation = true;

            // The formula is trimmed, so a formula made only of whitespace counts as blank and is
            // rejected below.
            _sFormula = StringStaticWrapper.Trim(((XmlElement)eleFilter.getValue()).GetAttribute("Formula"));
            _sErrorResult = super._State.sGetAttribute((XmlElement)eleFilter.getValue(), "ErrorResult", "");

            String sErrorLimit = super._State.sGetAttribute((XmlElement)eleFilter.getValue(), "ErrorLimit", "");
            if (StringStaticWrapper.IsNullOrEmpty(sErrorLimit)) {
                // An empty ErrorLimit on the element falls back to the application-wide constant.
                // If that is also empty, the limit keeps its MAX_VALUE default.
                if (!StringStaticWrapper.IsNullOrEmpty(Conversions.ToString(HttpContext.get_Current().get_Application().get_Item("rdConstant-rdCalculatedColumnScriptErrorLimit")))) {
                    // The ErrorLimitRef wrapper makes TryParse write its result directly into
                    // _nErrorLimit. A failed parse resets the field explicitly instead of keeping
                    // whatever the parse left there.
                    if (!ClrInt32.TryParse(Conversions.ToString(HttpContext.get_Current().get_Application().get_Item("rdConstant-rdCalculatedColumnScriptErrorLimit")), ErrorLimitRef.Box(this))) {
                        this._nErrorLimit = Integer.MAX_VALUE;
                    }
                }
            } else {
                if (!ClrInt32.TryParse(sErrorLimit, ErrorLimitRef.Box(this))) {
                    this._nErrorLimit = Integer.MAX_VALUE;
                }
            }
            
            // A limit that parses but is not positive is also treated as unlimited. For example,
            // ErrorLimit="0" does not stop the calculation on the first row.
            if (this._nErrorLimit < 1) {
                this._nErrorLimit = Integer.MAX_VALUE;
            }

            if (StringStaticWrapper.get_Length(this._sErrorResult) == 0) {
                this._sErrorResult = null;
            }

            // Construction fails before any evaluator or script is created.
            if (StringStaticWrapper.get_Length(this._sFormula) == 0) {
                throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor("The CalculatedColumn Formula attribute cannot be blank."));
            }

            String sValueCacheCount = ((XmlElement)eleFilter.getValue()).GetAttribute("ValueCacheCount");
            // An empty attribute keeps the default of 500. A non-empty value that fails to parse,
            // such as "abc", is reset to 500. A value that parses, such as "200", is kept as is,
            // including zero or negative numbers.
            if (StringStaticWrapper.IsNullOrEmpty(sValueCacheCount) || !ClrInt32.TryParse(sValueCacheCount, ValueCacheCountRef.Box(this))) {
                if (!StringStaticWrapper.IsNullOrEmpty(sValueCacheCount)) {
                    this._iValueCacheCount = 500;
                }
            }

            this._evl = new rdScriptEvaluator();

            // The main script file is loaded first, and then each AdditionalScriptFile child in
            // document order into the same evaluator.
            String sScriptFile = super._State.sGetAttribute((XmlElement)eleFilter.getValue(), "ScriptFile", "");
            if (StringStaticWrapper.get_Length(sScriptFile) != 0) {
                this._evl.LoadScriptFile(sScriptFile);
            }

            try {
                enumerator = ((XmlElement)eleFilter.getValue()).SelectNodes("AdditionalScriptFile").GetEnumerator();
                while (enumerator.MoveNext()) {
                    sScriptFile = ((XmlElement)enumerator.get_Current()).GetAttribute("ScriptFile");
                    // A child without a ScriptFile aborts construction. The message ends up
                    // carrying the empty value that was read.
                    if (StringStaticWrapper.get_Length(sScriptFile) == 0) {
                        throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat("\"ScriptFile\" not found for AddtionalScriptFile ", sScriptFile, ".")));
                    }
                    this._evl.LoadScriptFile(sScriptFile);
                }
            } finally {
                // The enumerator is disposed even when loading a script throws.
                if (enumerator instanceof IDisposable) {
                    ((IDisposable)enumerator).Dispose();
                }
            }
        } catch (Throwable thrown) {
            // Whatever was thrown, checked or not, propagates unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    public void ProcessDataElement(ObjectRefWrapper eleData) {
        String sFormula = null;
        String[] aPresubstitutedVariables = null;
        ObjectRefWrapper sResult = Boxer.Box(null);

        // A null element is skipped without counting as an error.
        if (eleData.getValue() == null) {
            return;
        }

        // For the SQL metadata source the "Data" variable is presubstituted
        if (Operators.CompareString(super._sID, "rdMetadataSqlSource", false) == 0) {
            // Only for this ID is "Data" passed as a presubstituted variable name to the token
            // replacement.
            aPresubstitutedVariables = new String[] { "Data" };
            sFormula = super._State.sReplaceTokens(this._sFormula, false, (XmlElement)eleData.getValue(), this._evl.ScriptingLanguage, false, aPresubstitutedVariables, false, false, null);
        } else {
            sFormula = super._State.sReplaceTokens(this._sFormula, false, (XmlElement)eleData.getValue(), this._evl.ScriptingLanguage, false, null, false, false, null);
        }

        // Multiline formulae can cause issues with VBScript and JavaScript.
        // Newlines/carriage returns are either replaced by spaces or by their
        // XML character references
        if (StringStaticWrapper.Contains(sFormula, "\n") || StringStaticWrapper.Contains(sFormula, "\r")) {
            String sLanguage = this._evl.ScriptingLanguage;
            if (Operators.CompareString(sLanguage, "VBScript", false) == 0) {
                // "_\r" is replaced before the bare characters so that a VBScript line
                // continuation collapses to a space. For example, "a _\r\nb" becomes "a  \nb" and
                // then "a   b".
                sFormula = StringStaticWrapper.Replace(sFormula, "_\r", " ");
                sFormula = StringStaticWrapper.Replace(sFormula, "\n", " ");
                sFormula = StringStaticWrapper.Replace(sFormula, "\r", " ");
            } else if(Operators.CompareString(sLanguage, "JavaScript", false) == 0 && Operators.CompareString(super._sID, "calcConnectionString", false) == 0) {
                sFormula = StringStaticWrapper.Replace(sFormula, "\n", "&#xA;");
                sFormula = StringStaticWrapper.Replace(sFormula, "\r", "&#xD;");
            }
        }

        if (this._bDoCalculation) {
            // Cleared before each evaluation so that no value from an earlier row can be written.
            sResult.setValue("");
            try {
                sResult.setValue(this._evl.Eval(sFormula, this._sErrorResult, this._iValueCacheCount));

                // A result equal to the ErrorResult text counts as an error even though Eval did
                // not throw.
                if (Operators.CompareString((String)sResult.getValue(), this._sErrorResult, false) == 0) {
                    this._nErrorCnt = OverflowArithmetics.add(this._nErrorCnt, 1);
                }
                // _nFieldSize only grows, to the longest result seen so far. Results of 12 and
                // then 20 characters leave it at 20, and a later 5-character result does not
                // shrink it.
                if (!StringStaticWrapper.IsNullOrEmpty((String)sResult.getValue())) {
                    if (StringStaticWrapper.get_Length((String)sResult.getValue()) > super._nFieldSize)  {
                        super._nFieldSize = StringStaticWrapper.get_Length((String)sResult.getValue());
                    }
                }
                ((XmlElement)eleData.getValue()).SetAttribute(super._sID, EngineUtilities.FilterXml(sResult));
            } catch (Throwable ex1) {

                // On any failure the row receives an empty attribute and a debug warning that
                // shows the formula after token substitution. The error counter is then
                // incremented.
                ProjectData.SetProjectError(ex1);
                ((XmlElement)eleData.getValue()).SetAttribute(super._sID, StringStaticWrapper.Empty);
                super._Debug.AddDebugMessage("", "** WARNING ** Calculated Column error", StringStaticWrapper.Concat(StringStaticWrapper.Concat(StringStaticWrapper.Concat("Error: ", ExceptionStaticWrapper.getMessage(ex1)), "\r\n  Formula: "), sFormula), null, null, false);
                this._nErrorCnt = OverflowArithmetics.add(this._nErrorCnt, 1);
                ProjectData.ClearProjectError();
            }

            // Checked after every evaluated row. With a limit of 3, the third error logs this
            // warning and disables the calculation, so the rows after it get no attribute at all.
            if (this._nErrorCnt >= this._nErrorLimit) {
                super._Debug.AddDebugMessage("", "** WARNING ** Calculated Column error", StringStaticWrapper.Concat(StringStaticWrapper.Concat("Reached the ErrorLimit of ", Conversions.ToString$LSystem_String$$$Conversions$I$(this._nErrorLimit)), " calculation errors.  Abandoning Calculated Columns."), null, null, false);
                this._bDoCalculation = false;
            }
        }

    }

    /**
     * Performs default serialization and then signals the end of serialization for this class.
     */
    private void writeObject(ObjectOutputStream stream) {
        try {
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream, thisClass == null ? (thisClass = Class.forName("brateBex.rdCalculatedColumn")) : thisClass);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds no value of its own. getValue and setValue read and write the owner's _nErrorLimit, so
     * a parse into this object updates the field.
     */
    public static class ErrorLimitRef extends ClrInt32 implements Cloneable {
        private rdCalculatedColumn owner;
        public ErrorLimitRef (rdCalculatedColumn enclosing) {
            this.owner = enclosing;
        }

        public static ErrorLimitRef Box (rdCalculatedColumn enclosing) {
            return new ErrorLimitRef(enclosing);
        }

        public int getValue () {
            return this.owner._nErrorLimit;
        }

        public void setValue (int value) {
            this.owner._nErrorLimit = value;
        }
    }

    /**
     * Works like ErrorLimitRef, but is bound to the owner's _iValueCacheCount.
     */
    public static class ValueCacheCountRef extends ClrInt32 implements Cloneable {
        private rdCalculatedColumn owner;
        public ValueCacheCountRef (rdCalculatedColumn enclosing) {
            this.owner = enclosing;
        }

        public static ValueCacheCountRef Box (rdCalculatedColumn enclosing) {
            return new ValueCacheCountRef(enclosing);
        }

        public int getValue () {
            return this.owner._iValueCacheCount;
        }

        public void setValue (int value) {
            this.owner._iValueCacheCount = value;
        }
    }

    /**
     * No fields are initialised here. _bDoCalculation stays false and _nErrorLimit stays 0, so an
     * instance built this way does not calculate until those fields are set.
     */
    public rdCalculatedColumn (ITypeable ref) {
        super(ref);
    }

    /**
     * Describes the class as type metadata: its name, its base type rdFilterBase, the XML-based
     * constructor, the seven protected fields and the one public method.
     */
    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final rdCalculatedColumn.__Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        public void createTypeData() {
            super.addTypeData("brateBex.rdCalculatedColumn", "brateBex", 0, null, null, null);
            super.addBaseType("brateBex.rdFilterBase");
        }

        public void createConstructorData() {
            GenericParameterType[] types = null;
            // The parameter array starts with a null slot, with the named parameters at positions
            // 1 to 3.
            super.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[] { null, createParameterInfo("eleFilter", "System.Xml.XmlElement", 1, 32768, types), createParameterInfo("dbug", "brateBex.rdDebug", 2, 32768, types), createParameterInfo("st", "brateBex.rdState", 3, 0, types) }, null);
        }

        public void createFieldData() {
            super.addFieldData("_evl", "_evl", "brateBex.rdScriptEvaluator", 4, null);
            super.addFieldData("_sFormula", "_sFormula", "System.String", 4, null);
            super.addFieldData("_sErrorResult", "_sErrorResult", "System.String", 4, null);
            super.addFieldData("_nErrorCnt", "_nErrorCnt", "System.Int32", 4, null);
            super.addFieldData("_nErrorLimit", "_nErrorLimit", "System.Int32", 4, null);
            super.addFieldData("_iValueCacheCount", "_iValueCacheCount", "System.Int32", 4, null);
            super.addFieldData("_bDoCalculation", "_bDoCalculation", "System.Boolean", 4, null);
        }

        protected String[] GetNonPrivateMethodsNames() {
            return new String[] { "ProcessDataElement" };
        }

        protected MethodData[] createMethodData(String method) {
            MethodData[] datas;
            // The method name is matched in lower case. The mixed-case name listed in
            // GetNonPrivateMethodsNames matches only after it is lowercased, and any other name
            // returns null.
            if (method.equals("processdataelement")) {
                datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("ProcessDataElement", "ProcessDataElement", 582, 0, null, null, "", new ParameterInfo[] { null, createParameterInfo("eleData", "System.Xml.XmlElement", 1, 32768, types) }, types, 0, 0, 0);
                return datas;
            }
            return null;
        }
    }
}
