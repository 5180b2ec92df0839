// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Runtime.CompilerServices;

public final class RuntimeHelpers {
    public static Object GetObjectValue(Object value) {
        return value;
    }
}
