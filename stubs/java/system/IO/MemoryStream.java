// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.IO;

import java.util.Arrays;

public class MemoryStream extends Stream {
    private byte[] data;
    private int length;
    private int position;

    public MemoryStream() {
        this(new byte[0]);
    }

    public MemoryStream(byte[] bytes) {
        this.data = bytes;
        this.length = bytes.length;
    }

    public int ReadByte() {
        return position < length ? data[position++] & 0xFF : -1;
    }

    public int Read(byte[] buffer, int offset, int count) {
        int n = Math.max(0, Math.min(count, length - position));
        System.arraycopy(data, position, buffer, offset, n);
        position += n;
        return n;
    }

    public void Write(byte[] buffer, int offset, int count) {
        // Grows any array, while a .NET MemoryStream built over a byte array is fixed-size and
        // throws when written past its capacity.
        if (position + count > data.length) {
            data = Arrays.copyOf(data, Math.max(position + count, data.length * 2));
        }
        System.arraycopy(buffer, offset, data, position, count);
        position += count;
        length = Math.max(length, position);
    }

    public long get_Position() {
        return position;
    }

    public void set_Position(long position) {
        this.position = (int) position;
    }

    public long get_Length() {
        return length;
    }

    public byte[] ToArray() {
        return Arrays.copyOf(data, length);
    }

    public void Close() {
    }
}
