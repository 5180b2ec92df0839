// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

/** A boxed Int32. Subclasses that stand for a field override getValue and setValue. */
public class ClrInt32 extends system.Object implements IClrInt {
    private int value;

    public ClrInt32() {
    }

    public ClrInt32(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /** Parses an invariant-culture integer into the box; on failure writes 0 and returns false. */
    public static boolean TryParse(String s, ClrInt32 result) {
        try {
            result.setValue(Integer.parseInt(s.trim()));
            return true;
        } catch (RuntimeException e) {
            result.setValue(0);
            return false;
        }
    }

    public String toString() {
        return Integer.toString(getValue());
    }
}
