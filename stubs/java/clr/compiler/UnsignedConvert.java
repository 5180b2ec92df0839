// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.compiler;

public final class UnsignedConvert {
    public static long toULong(int value) {
        return value & 0xFFFFFFFFL;
    }
}
