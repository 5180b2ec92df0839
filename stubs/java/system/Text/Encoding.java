// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Text;

import java.nio.charset.StandardCharsets;

import system.ClrUInt8Array;

public class Encoding extends system.Object {
    private static final Encoding UTF8 = new Encoding();

    public static Encoding get_UTF8() {
        return UTF8;
    }

    public ClrUInt8Array GetBytes(String s) {
        return new ClrUInt8Array(s.getBytes(StandardCharsets.UTF_8));
    }
}
