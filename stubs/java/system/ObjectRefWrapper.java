// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

/** A by-reference slot. Subclasses point getValue/setValue at a field or an array cell. */
public class ObjectRefWrapper extends system.Object {
    private java.lang.Object value;

    public ObjectRefWrapper() {
    }

    public ObjectRefWrapper(java.lang.Object value) {
        this.value = value;
    }

    public java.lang.Object getValue() {
        return value;
    }

    public void setValue(java.lang.Object value) {
        this.value = value;
    }
}
