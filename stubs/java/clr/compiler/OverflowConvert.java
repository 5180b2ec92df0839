// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.compiler;

public final class OverflowConvert {
    public static int signed_to_i4(long value) {
        return Math.toIntExact(value);
    }

    public static long signed_to_i8(double value) {
        if (Double.isNaN(value) || value >= 0x1p63 || value < -0x1p63) {
            throw new ArithmeticException("long overflow");
        }
        return (long) value;
    }
}
