// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

public class ClrDouble extends system.Object {
    private double value;

    public ClrDouble(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /** Parses an invariant-culture number into the box; on failure writes 0 and returns false. */
    public static boolean TryParse(String s, ClrDouble result) {
        try {
            String t = s.trim();
            if (t.isEmpty() || !t.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?")) {
                throw new NumberFormatException(s);
            }
            result.setValue(Double.parseDouble(t));
            return true;
        } catch (RuntimeException e) {
            result.setValue(0);
            return false;
        }
    }

    public String toString() {
        return Double.toString(value);
    }
}
