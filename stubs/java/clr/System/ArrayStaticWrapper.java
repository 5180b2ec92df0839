// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.System;

import system.MultiDimArray;

public final class ArrayStaticWrapper {
    public static int GetLength(Object[] array, int dimension) {
        if (dimension != 0) {
            throw IndexOutOfRangeExceptionStaticWrapper.IndexOutOfRangeExceptionCtor();
        }
        return array.length;
    }

    public static int GetLength(MultiDimArray array, int dimension) {
        return array.getLength(dimension);
    }
}
