/*
 * Wraps a ConcurrentLinkedQueue so several threads can add and take items without locks.
 * TryDequeue reports an empty queue through its return value and stores the item, or null, in the
 * wrapper. Nothing checks the type of what is enqueued.
 */
package brateBex;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Generic.ListEnumerator;
import system.Collections.IEnumerator;
import system.ObjectRefWrapper;
import system.Type;

/**
 * A thread-safe first-in first-out queue; enumeration runs over a snapshot.
 */
public class rdConcurrentQueue_1 extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private final ConcurrentLinkedQueue<Object> items = new ConcurrentLinkedQueue<>();

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdConcurrentQueue_1")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdConcurrentQueue_1(Type type) {
        super();
    }

    public void Enqueue(Object item) {
        // ConcurrentLinkedQueue rejects null, so Enqueue(null) throws NullPointerException; that
        // is also why TryDequeue can treat null as empty.
        items.add(item);
    }

    public boolean TryDequeue(ObjectRefWrapper result) {
        Object item = items.poll();
        // On an empty queue the wrapper is set to null, overwriting whatever it held.
        result.setValue(item);
        return item != null;
    }

    public int get_Count() {
        // size walks the whole queue, so its cost grows with the length, and under concurrent
        // changes the result may already be out of date.
        return items.size();
    }

    public IEnumerator GetEnumerator() {
        // The current items are copied into a list first, so later Enqueue or TryDequeue calls do
        // not affect an enumeration in progress.
        return new ListEnumerator(new ArrayList<>(items));
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            // Registers the name with `1, the .NET marker for one generic parameter, where the
            // Java class name uses _1.
            addTypeData("brateBex.rdConcurrentQueue`1", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
