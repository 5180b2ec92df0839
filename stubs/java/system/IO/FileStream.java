// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.IO;

import java.io.IOException;
import java.io.RandomAccessFile;

/** A stream over a file, opened for reading and writing; it knows its file name. */
public class FileStream extends Stream {
    private final String name;
    private final RandomAccessFile file;

    public FileStream(String name) {
        this.name = name;
        try {
            this.file = new RandomAccessFile(name, "rw");
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public String get_Name() {
        // Returns the path as given; .NET's Name gives the absolute path.
        return name;
    }

    public int ReadByte() {
        try {
            return file.read();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public int Read(byte[] buffer, int offset, int count) {
        try {
            return Math.max(0, file.read(buffer, offset, count));
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public void Write(byte[] buffer, int offset, int count) {
        try {
            file.write(buffer, offset, count);
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public long get_Position() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public void set_Position(long position) {
        try {
            file.seek(position);
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public long get_Length() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public void Close() {
        try {
            file.close();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }
}
