// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.System;

public final class ObjectStaticWrapper {
    public static Object ObjectCtor() {
        return new system.Object();
    }

    public static String toString(Object value) {
        return String.valueOf(value);
    }

    public static int hashCode(Object value) {
        return value instanceof system.ClrInt32 ? Integer.hashCode(((system.ClrInt32) value).getValue()) : value.hashCode();
    }
}
