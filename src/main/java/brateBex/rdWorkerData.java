/*
 * Holds one unit of work data: a list of input strings and an XmlElement of return values, both
 * null until a caller sets them through the accessors, which do no checks or copies. The nested
 * __Attrib registers the type, constructor, properties, fields and accessor methods with TypeInfo,
 * so the class can be described reflectively by name as well as used directly.
 */
package brateBex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Collections.Generic.List_1;
import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.Xml.XmlElement;

public class rdWorkerData extends system.Object implements ITypeableImplementable, Cloneable {
	private static Class thisClass;
	/**
	 * Raw List_1, so the Java compiler does not enforce element types; only the metadata in
	 * __Attrib records it as a list of System.String.
	 */
	private List_1 _inputStrings;
	private XmlElement _returnValues;
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public Type _GetType() throws ClassNotFoundException {
		// Gives metadata only when the runtime class is exactly rdWorkerData; a subclass instance
		// gets null. The Class lookup is cached in thisClass after the first call.
		return (thisClass == null ? (thisClass = Class.forName("brateBex.rdWorkerData")) : thisClass) == this.getClass() ? __Attrib._INSTANCE : null;
	}

	public rdWorkerData() {
		super();
		_inputStrings = null;
		_returnValues = null;
	}

	public final List_1 get_InputStrings() {
		return _inputStrings;
	}

	public final void set_InputStrings(final List_1 value) {
		_inputStrings = value;
	}

	public final XmlElement get_ReturnValues() {
		return _returnValues;
	}

	public final void set_ReturnValues(final XmlElement value) {
		_returnValues = value;
	}

	private void writeObject(ObjectOutputStream stream) {
		try {
			stream.defaultWriteObject();
			// Runs after default field serialization; any failure, checked or not, is passed to
			// rethrow so it escapes unchanged without a throws clause.
			FormatterServices.EndSerializationEvent(this, stream,
					thisClass == null ? (thisClass = Class.forName("brateBex.rdWorkerData")) : thisClass);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public rdWorkerData(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * T is inferred as RuntimeException at each call, so a checked Throwable is thrown as is; the
	 * return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static class __Attrib extends TypeInfo implements Cloneable {
		/**
		 * Declared first among the statics so the shared instance exists before any other static
		 * member of __Attrib is touched.
		 */
		public static final __Attrib _INSTANCE = new __Attrib();
		public static final long versionSignature = 1355918497L;

		public void createTypeData() {
			this.addTypeData("brateBex.rdWorkerData", "brateBex", 0, null, null, null);
			this.addBaseType("System.Object");
		}

		public void createConstructorData() {
			this.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[]{null}, null);
		}

		public void createPropertyData() {
			this.addPropertyData("InputStrings", "System.Collections.Generic.List`1[System.String]", 0,
					"get_InputStrings", "set_InputStrings", null, null);
			this.addPropertyData("ReturnValues", "System.Xml.XmlElement", 0, "get_ReturnValues", "set_ReturnValues",
					null, null);
		}

		public void createFieldData() {
			this.addFieldData("_inputStrings", "_inputStrings", "System.Collections.Generic.List`1[System.String]",
					1, null);
			this.addFieldData("_returnValues", "_returnValues", "System.Xml.XmlElement", 1, null);
		}

		protected String[] GetNonPrivateMethodsNames() {
			return new String[]{"get_InputStrings", "set_InputStrings", "get_ReturnValues", "set_ReturnValues"};
		}

		protected MethodData[] createMethodData(String name) {
			// Lookup keys are the lower-cased method names, so the caller must pass the name
			// lower-cased; for example "get_InputStrings" as given would reach the final null.
			if (name.equals("get_inputstrings")) {
				GenericParameterType[] tg = null;
				return new MethodData[]{TypeInfo.CreateMethodData("get_InputStrings", "get_InputStrings", 2054, 0, null, null, "",
						new ParameterInfo[]{this.createParameterInfo(null, "System.Collections.Generic.List`1[System.String]", 0, 0, tg)},
						tg, 0, 0, 0)};
			}
			if (name.equals("get_returnvalues")) {
				GenericParameterType[] tg = null;
				return new MethodData[]{TypeInfo.CreateMethodData("get_ReturnValues", "get_ReturnValues", 2054, 0, null, null, "",
						new ParameterInfo[]{this.createParameterInfo(null, "System.Xml.XmlElement", 0, 0, tg)}, tg, 0, 0, 2)};
			}
			if (name.equals("set_inputstrings")) {
				GenericParameterType[] tg = null;
				return new MethodData[]{TypeInfo.CreateMethodData("set_InputStrings", "set_InputStrings", 2054, 0, null, null, "",
						new ParameterInfo[]{null,
								this.createParameterInfo("value", "System.Collections.Generic.List`1[System.String]", 1, 0, tg)},
						tg, 0, 0, 1)};
			}
			if (name.equals("set_returnvalues")) {
				GenericParameterType[] tg = null;
				return new MethodData[]{TypeInfo.CreateMethodData("set_ReturnValues", "set_ReturnValues", 2054, 0, null, null, "",
						new ParameterInfo[]{null,
								this.createParameterInfo("value", "System.Xml.XmlElement", 1, 0, tg)}, tg, 0, 0, 3)};
			}
			// Any name other than the four accessors, including the constructor, yields no method
			// data.
			return null;
		}
	}
}
