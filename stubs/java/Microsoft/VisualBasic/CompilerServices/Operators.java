// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package Microsoft.VisualBasic.CompilerServices;

public final class Operators {
    /** Null counts as ""; ordinal unless textCompare, which ignores case. */
    public static int CompareString(String left, String right, boolean textCompare) {
        String a = left == null ? "" : left;
        String b = right == null ? "" : right;
        int result = textCompare ? a.compareToIgnoreCase(b) : a.compareTo(b);
        return Integer.signum(result);
    }
}
