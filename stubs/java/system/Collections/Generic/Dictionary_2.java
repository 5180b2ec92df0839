// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Collections.Generic;

import java.util.LinkedHashMap;

import system.Type;

public class Dictionary_2 extends system.Object {
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    public Dictionary_2(Type type) {
    }

    /** Rejects a key that is already present, as .NET does. */
    public void Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(Object key, Object value) {
        if (map.containsKey(key)) {
            throw new system.Exception("An item with the same key has already been added: " + key);
        }
        map.put(key, value);
    }

    /** Throws for a missing key, as .NET does. */
    public Object get_Item(Object key) {
        if (!map.containsKey(key)) {
            throw new system.Exception("The given key was not present in the dictionary: " + key);
        }
        return map.get(key);
    }

    public boolean ContainsKey(Object key) {
        return map.containsKey(key);
    }

    public int get_Count() {
        return map.size();
    }
}
