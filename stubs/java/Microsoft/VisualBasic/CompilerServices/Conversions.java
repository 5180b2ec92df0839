// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package Microsoft.VisualBasic.CompilerServices;

public final class Conversions {
    public static String ToString(Object value) {
        return value == null ? null : value.toString();
    }

    public static String ToString$LSystem_String$$$Conversions$I$(int value) {
        return Integer.toString(value);
    }
}
