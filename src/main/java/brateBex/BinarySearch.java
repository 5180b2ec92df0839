/*
 * Searches a byte stream, held in the public stream field that must be set first, for the UTF-8
 * bytes of a string, starting at a given position. Search reads one byte at a time and counts how
 * many leading pattern bytes have matched. On a mismatch it rewinds to the first later byte that
 * could start a new match. It returns the position where the match begins, or -1 at end of stream,
 * and leaves the stream where the scan stopped.
 */
package brateBex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.OverflowConvert;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import java.io.ObjectOutputStream;

import system.ClrUInt8Array;
import system.GenericParameterType;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Text.Encoding;
import system.Type;

/** Search 
*/
public class BinarySearch extends system.Object implements ITypeableImplementable, Cloneable 
{
  private static Class clazz;

  public Stream stream = null;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  public Type _GetType() throws java.lang.ClassNotFoundException
  {
    return ((clazz == null ? (clazz = Class.forName("brateBex.BinarySearch")) : clazz)) != this.getClass() ? null : BinarySearch.__Attrib._INSTANCE;
  }

  public BinarySearch() {}

  /** Returns the stream position where the UTF-8 bytes of the string start, or -1 if not found. */
  public final long Search(String stringToLookFor, long StartIndex)
  {
    // foundIndex is the restart position, with 0 meaning none; Cnt counts the pattern bytes
    // matched so far.
    long foundIndex = 0;
    int i = 0;
    long Cnt = 0;

    ClrUInt8Array baToSearch = Encoding.get_UTF8().GetBytes(stringToLookFor);

    stream.set_Position(StartIndex);
    // ReadByte yields 0 to 255, or -1 at end of stream, which ends the loop.
    i = stream.ReadByte();
    while (!(i == -1))
    {
      if (Cnt > 0)
      {
        // While a partial match is in progress, the first byte equal to the first search byte marks
        // the restart point; a later one would skip a match starting there. This only happens after
        // at least one byte was read, so the position is at least 1 and 0 can mean "none".
        if (foundIndex == 0 && i == UnsignedConvert.toULong(baToSearch.getValue(0) & 255))
        {
          foundIndex = OverflowArithmetics.sub(stream.get_Position(), 1);
        }
      }
      // Pattern bytes are signed Java bytes, so & 255 brings them into ReadByte's range: 0xC3 is
      // -61 as a byte and 195 after masking.
      if (i == UnsignedConvert.toULong(baToSearch.getValue(OverflowConvert.signed_to_i4(Cnt)) & 255))
      {
        Cnt = OverflowArithmetics.add(Cnt, 1);
        if (Cnt == baToSearch.get_Length())
        {
          // The position is just past the last matched byte: searching "aab" in "aaab" from 0
          // fails at the third byte, rewinds to 1, matches and ends at 4, returning 4 - 3 = 1.
          return OverflowArithmetics.sub(stream.get_Position(), baToSearch.get_Length());
        }
      }
      else
      {
        Cnt = 0;
        if (!(foundIndex == 0))
        {
          // Re-reading from the recorded byte keeps overlapping candidates, such as the one at 1
          // in "aaab", from being skipped; with no restart point the scan goes on after the
          // mismatching byte.
          stream.set_Position(foundIndex);
          foundIndex = 0;
        }
      }
      i = stream.ReadByte();
    }
    return -1;
  }

  private void writeObject(ObjectOutputStream out) {
    try {
      out.defaultWriteObject();
      FormatterServices.EndSerializationEvent(this, out, clazz == null ? (clazz = Class.forName("brateBex.BinarySearch")) : clazz);
    } catch (java.lang.Throwable t) {
      throw rethrow(t);
    }
  }

  public BinarySearch(ITypeable typeable) {
    super(typeable);
  }

  /** Rethrows any throwable without declaring checked exceptions. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static class __Attrib extends TypeInfo implements Cloneable 
  {
    public static final __Attrib _INSTANCE = new __Attrib();
    public static final long versionSignature = 1355918497L;
    
    public void createTypeData() {
      addTypeData("brateBex.BinarySearch","brateBex",(0|0),null,null,null);
      addBaseType("System.Object");
    }

    public void createConstructorData() {
      addConstructorData(".ctor",(4096|2048|6),0,null,null,new ParameterInfo[] 
      {null},null);
      
    }
    public void createFieldData() {
      addFieldData("stream","stream","System.IO.Stream",3,null);
    }

    
    protected java.lang.String[] GetNonPrivateMethodsNames() {
      return new java.lang.String[] {
        "Search"
      };
    }
    
    protected MethodData[] createMethodData(java.lang.String methodname) {
      if (methodname.equals("search")) {
        MethodData rtrn[] = new MethodData[1];
        GenericParameterType gt[] = null;
        // Lookup is by lowercase name; the unnamed Int64 entry stands for the return value,
        // followed by stringToLookFor and StartIndex.
        rtrn[0] = CreateMethodData("Search","Search",3,0,null,null,"",
          new ParameterInfo[] {createParameterInfo(null,"System.Int64",0,0,gt), createParameterInfo("stringToLookFor","System.String",1,0,gt), createParameterInfo("StartIndex","System.Int64",2,0,gt)},
          gt,0,0,0);
        return rtrn;
      }
      return null;
    }
    
  }
  
}
