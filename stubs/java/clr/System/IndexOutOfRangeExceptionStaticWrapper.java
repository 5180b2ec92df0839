// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.System;

public final class IndexOutOfRangeExceptionStaticWrapper {
    public static RuntimeException IndexOutOfRangeExceptionCtor() {
        return new ArrayIndexOutOfBoundsException("Index was outside the bounds of the array.");
    }
}
