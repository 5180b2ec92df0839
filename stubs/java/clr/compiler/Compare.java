// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.compiler;

public final class Compare {
    public static boolean cmp(int a, int b) {
        return a == b;
    }

    public static boolean cmp(Object a, Object b) {
        return a == b;
    }
}
