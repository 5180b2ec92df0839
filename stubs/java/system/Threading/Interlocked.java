// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Threading;

import system.IClrInt;

public final class Interlocked {
    private static final Object LOCK = new Object();

    /** Atomic through the box: every increment goes through one lock. */
    public static int Increment(IClrInt location) {
        synchronized (LOCK) {
            int value = Math.addExact(location.getValue(), 1);
            location.setValue(value);
            return value;
        }
    }
}
