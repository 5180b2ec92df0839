// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.System;

import system.ObjectRefWrapper;

/** A by-reference view of one array cell. */
public class ObjectStaticWrapper$__ArrayAccessor extends ObjectRefWrapper {
    private final Object[] array;
    private final int index;

    public ObjectStaticWrapper$__ArrayAccessor(Object[] array, int index) {
        this.array = array;
        this.index = index;
    }

    public static ObjectStaticWrapper$__ArrayAccessor Box(Object[] array, int index) {
        return new ObjectStaticWrapper$__ArrayAccessor(array, index);
    }

    public Object getValue() {
        return array[index];
    }

    public void setValue(Object value) {
        array[index] = value;
    }
}
