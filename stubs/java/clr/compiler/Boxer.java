// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.compiler;

import system.ClrBoolean;
import system.ClrDouble;
import system.ClrInt32;
import system.ClrInt64;
import system.ObjectRefWrapper;

public final class Boxer {
    public static ClrBoolean Box(boolean value) {
        return new ClrBoolean(value);
    }

    public static ClrInt32 Box(int value) {
        return new ClrInt32(value);
    }

    public static ClrInt64 Box(long value) {
        return new ClrInt64(value);
    }

    public static ClrDouble Box(double value) {
        return new ClrDouble(value);
    }

    public static ObjectRefWrapper Box(Object value) {
        return new ObjectRefWrapper(value);
    }
}
