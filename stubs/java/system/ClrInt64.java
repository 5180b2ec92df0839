// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

public class ClrInt64 extends system.Object {
    private long value;

    public ClrInt64(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    /** Parses an invariant-culture integer into the box; on failure writes 0 and returns false. */
    public static boolean TryParse(String s, ClrInt64 result) {
        try {
            result.setValue(Long.parseLong(s.trim()));
            return true;
        } catch (RuntimeException e) {
            result.setValue(0);
            return false;
        }
    }

    public String toString() {
        return Long.toString(value);
    }
}
