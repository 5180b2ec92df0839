// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.compiler;

/** Checked arithmetic: overflow throws, as in a checked .NET context. */
public final class OverflowArithmetics {
    public static int add(int a, int b) {
        return Math.addExact(a, b);
    }

    public static long add(long a, long b) {
        return Math.addExact(a, b);
    }

    public static int sub(int a, int b) {
        return Math.subtractExact(a, b);
    }

    public static long sub(long a, long b) {
        return Math.subtractExact(a, b);
    }

    public static int mul(int a, int b) {
        return Math.multiplyExact(a, b);
    }
}
