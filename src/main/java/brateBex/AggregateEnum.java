/*
 * Wraps one int, value__, as an enumeration of aggregation kinds whose named choices are the int
 * constants None through MAX. It gives the wrapper value-type behaviour: copy, clone, equality and
 * hashing all work on value__ alone. Box and the int constructor turn a raw int into an instance,
 * and getValue and GetValue read it back, raw or boxed. __Attrib describes the type, its base and
 * its fields, and _GetType hands out its single instance.
 */
package brateBex;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.IClrInt;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.ValueType;

/** 
 Enumeration
*/
public class AggregateEnum extends system.Enum implements ITypeableImplementable, Cloneable, IClrInt 
{
  /**
   * Filled lazily by _GetType and writeObject through Class.forName, so the class lookup runs
   * once.
   */
  private static Class clazz;

  /**
   * Holds one of the constants below, but nothing here limits it to 0 through 7: Box(9) or
   * setValue(9) store 9 unchanged.
   */
  public int value__;
  public static final int None = 0;
  public static final int SUM = 1;
  public static final int AVERAGE = 2;
  public static final int STDEV = 3;
  public static final int COUNT = 4;
  public static final int DISTINCTCOUNT = 5;
  public static final int MIN = 6;
  public static final int MAX = 7;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  public Type _GetType() throws java.lang.ClassNotFoundException
  {
    // Returns the shared type description only when the runtime class is exactly AggregateEnum; a
    // subclass instance gets null.
    return ((clazz == null ? (clazz = Class.forName("brateBex.AggregateEnum")) : clazz)) != this.getClass() ? null : AggregateEnum.__Attrib._INSTANCE;
  }

  public AggregateEnum() {}

  public AggregateEnum(int value__) {
    this.value__ = value__;
  }

  public void __ZeroInit__()
  {
    value__ = 0;
  }

  public boolean __Equals__(java.lang.Object other)
  {
  // An object that is not an AggregateEnum, null included, is never equal.
  if (other instanceof AggregateEnum) {
  AggregateEnum otherEnum = (AggregateEnum) other;
  if (Compare.cmp(value__, otherEnum.value__))
  return true;
  }
  return false;
}

  public void __Copy__(java.lang.Object source)
  {
  value__ = ((AggregateEnum) (source)).value__;
  }

  public java.lang.Object __Clone__()
  {
  // Copying into a fresh instance gives a separate object, so a later setValue on either one
  // leaves the other as it was.
  ValueType copy = new AggregateEnum();
  copy.__Copy__(this);
  return copy;
  }

  public int __GetHashCode__()
  {
  return ObjectStaticWrapper.hashCode(Boxer.Box(value__));
  }

  public static AggregateEnum Box(int value)
  {
    return new AggregateEnum(value);
  }

  public void setValue(int value__)
  {
    this.value__ = value__;
  }

  public int getValue()
  {
    return value__;
  }

  public java.lang.Object GetValue()
  {
    return Boxer.Box(value__);
  }

  private void writeObject(ObjectOutputStream stream) {
    try {
      stream.defaultWriteObject();
      // Runs after the default field write; checked exceptions from this block leave unwrapped
      // through rethrow.
      FormatterServices.EndSerializationEvent(this, stream, clazz == null ? (clazz = Class.forName("brateBex.AggregateEnum")) : clazz);
    } catch (java.lang.Throwable t) {
      throw rethrow(t);
    }
  }

  /** Rethrows any throwable without declaring checked exceptions. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets the caught throwable propagate as it is; the RuntimeException return
    // type exists only so callers can write throw rethrow(t).
    throw (T) thrown;
  }

  public static class __Attrib extends TypeInfo implements Cloneable 
  {
    public static final __Attrib _INSTANCE = new __Attrib();
    public static final long versionSignature = 1355918497L;
    
    public void createTypeData() {
      addTypeData("brateBex.AggregateEnum","brateBex",(256|1),null,null,null);
      addBaseType("System.Enum");
    }
    protected boolean IsValueTypeImpl() {
      return true;
    }
    protected boolean IsEnumImpl() {
      return true;
    }
    
    public void createFieldData() {
      // Registers value__ plus the eight named values; the constants are described with type
      // brateBex.AggregateEnum although the Java fields are plain ints.
      addFieldData("value__", "value__","System.Int32",(1024|512|6),null);
      addFieldData("None","None","brateBex.AggregateEnum",(32768|64|16|6),null);
      addFieldData("SUM","SUM","brateBex.AggregateEnum",(32768|64|16|6),null);
      addFieldData("AVERAGE","AVERAGE","brateBex.AggregateEnum",(32768|64|16|6),null);
      addFieldData("STDEV","STDEV","brateBex.AggregateEnum",(32768|64|16|6),null);
      addFieldData("COUNT","COUNT","brateBex.AggregateEnum",(32768|64|16|6),null);
      addFieldData("DISTINCTCOUNT","DISTINCTCOUNT","brateBex.AggregateEnum",(32768|64|16|6),null);
      addFieldData("MIN","MIN","brateBex.AggregateEnum",(32768|64|16|6),null);
      addFieldData("MAX","MAX","brateBex.AggregateEnum",(32768|64|16|6),null);
    } 

    
  }
  
}
