/*
 * Declares an exception type built from a message and an inner exception, with a runtime type
 * description and serialization hooks. _GetType lazily caches the Class and returns the nested
 * __Attrib instance. __Attrib lists the base type System.Exception and the two-parameter
 * constructor.
 */
package brateBex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class TimeoutException extends system.Exception
        implements ITypeableImplementable, Cloneable
{
    /**
     * Lazily set by _GetType or writeObject and then reused.
     */
    private static Class thisClass;

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;


    /**
     *  Returns the System.Type instance that reflects this type.
     *  @return An instance of System.Type.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class thisClass = (TimeoutException.thisClass == null)
                ? (TimeoutException.thisClass = Class.forName("brateBex.TimeoutException"))
                : TimeoutException.thisClass;
        // A subclass instance gets null here, because _INSTANCE describes only this class.
        return (thisClass != this.getClass())
                ? null
                : (TimeoutException.__Attrib._INSTANCE);
    }

    public TimeoutException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    // Special writeReplace method provided to allow serialization to work
    //  properly for instances of this class.
    protected Object writeReplace()
    {
        // Java serialization writes whatever object FormatterServices.writeObject returns in place
        // of this instance.
        return FormatterServices.writeObject(this);
    }

    private void writeObject(ObjectOutputStream output)
    {
        try
        {
            output.defaultWriteObject();
            // Default fields are written first and the end-of-serialization event follows. A
            // ClassNotFoundException from the lookup is rethrown unchanged.
            FormatterServices.EndSerializationEvent(this,
                    output,
                    TimeoutException.thisClass == null
                            ? (TimeoutException.thisClass = Class.forName("brateBex.TimeoutException"))
                            : TimeoutException.thisClass);
        }
        catch (Throwable exception)
        {
            throw rethrow (exception);
        }

    }

    public TimeoutException(ITypeable status)
    {
        super(status);
    }

    private static <T extends Throwable> RuntimeException rethrow(
            Throwable rethrow)
            throws T
    {
        // Rethrows the Throwable as is via an unchecked generic cast, so checked exceptions pass
        // through without being declared.
        throw (T)rethrow;
    }

    public static class __Attrib extends TypeInfo implements Cloneable
    {
        public final static long versionSignature = 1355918497L;

        public void createTypeData()
        {
            this.addTypeData("brateBex.TimeoutException", "brateBex", 1, null,
                    null, null);
            this.addBaseType("System.Exception");

        }

        public void createConstructorData()
        {
            GenericParameterType[] genericParams = null;

            // Slot 0 is null. message and innerException sit at positions 1 and 2, in the same
            // order as the Java constructor.
            this.addConstructorData(".ctor", 6150, 0, null, null,
                    new ParameterInfo[] {
                            null,
                            this.createParameterInfo("message",
                                    "System.String", 1, 0, genericParams),
                            this.createParameterInfo("innerException",
                                    "System.Exception", 2, 0, genericParams) },
                    null);
        }


        public static final __Attrib _INSTANCE = new __Attrib();
    }
}
