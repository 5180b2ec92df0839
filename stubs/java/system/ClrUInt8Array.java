// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

public class ClrUInt8Array extends system.Object {
    private final byte[] bytes;

    public ClrUInt8Array(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte getValue(int index) {
        return bytes[index];
    }

    public int get_Length() {
        return bytes.length;
    }
}
