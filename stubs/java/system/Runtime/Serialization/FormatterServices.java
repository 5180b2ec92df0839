// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Runtime.Serialization;

import java.io.ObjectOutputStream;

public final class FormatterServices {
    /** No handlers are registered, so there is nothing to call. */
    public static void EndSerializationEvent(Object obj, ObjectOutputStream stream, Class<?> type) {
    }

    public static Object writeObject(Object obj) {
        return obj;
    }
}
