// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Collections.Generic;

import java.util.Iterator;

import system.Collections.IEnumerator;

/** Enumerates a Java iterable in the .NET way. */
public class ListEnumerator extends system.Object implements IEnumerator {
    private final Iterator<?> iterator;
    private Object current;

    public ListEnumerator(Iterable<?> items) {
        this.iterator = items.iterator();
    }

    public boolean MoveNext() {
        if (!iterator.hasNext()) {
            return false;
        }
        current = iterator.next();
        return true;
    }

    public Object get_Current() {
        return current;
    }
}
