// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package Microsoft.VisualBasic;

public final class Information {
    public static boolean IsNothing(Object value) {
        return value == null;
    }
}
