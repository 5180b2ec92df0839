// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.IO;

import java.io.IOException;
import java.io.InputStream;

import system.IDisposable;

public abstract class Stream extends system.Object implements IDisposable {
    public abstract int ReadByte();

    public abstract int Read(byte[] buffer, int offset, int count);

    public abstract void Write(byte[] buffer, int offset, int count);

    public abstract long get_Position();

    public abstract void set_Position(long position);

    public abstract long get_Length();

    public abstract void Close();

    public void Dispose() {
        Close();
    }

    /** A Java view that reads from the current position. */
    public InputStream asInputStream() {
        return new InputStream() {
            public int read() {
                return ReadByte();
            }

            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                int n = Read(b, off, len);
                return n <= 0 ? -1 : n;
            }

            public void close() throws IOException {
                Close();
            }
        };
    }
}
