// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

public final class Math {
    /** Rounds half to even, as .NET's Math.Round does. */
    public static double Round(double value) {
        return java.lang.Math.rint(value);
    }
}
