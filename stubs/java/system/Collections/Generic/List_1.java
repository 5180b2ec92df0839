// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Collections.Generic;

import java.util.ArrayList;

import system.Collections.IEnumerator;
import system.Type;

public class List_1 extends system.Object {
    private final ArrayList<Object> items = new ArrayList<>();

    public List_1(Type type) {
    }

    public void Add$V$List_1$LSystem_Object$$$T$$(Object item) {
        items.add(item);
    }

    public Object get_Item$LSystem_Object$$$T$$List_1$I$(int index) {
        return items.get(index);
    }

    public int get_Count() {
        return items.size();
    }

    public void CopyTo(Object[] array) {
        items.toArray(array);
    }

    public IEnumerator GetEnumerator() {
        return new ListEnumerator(items);
    }
}
