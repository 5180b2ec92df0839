// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

public class ClrBoolean extends system.Object implements IClrByte {
    private boolean value;

    public ClrBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public void setValue(byte value) {
        this.value = value != 0;
    }
}
