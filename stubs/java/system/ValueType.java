// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

/** .NET value semantics: equals and hashCode go through __Equals__ and __GetHashCode__. */
public abstract class ValueType extends system.Object {
    public abstract boolean __Equals__(java.lang.Object other);

    public abstract int __GetHashCode__();

    public abstract void __Copy__(java.lang.Object source);

    public boolean equals(java.lang.Object other) {
        return __Equals__(other);
    }

    public int hashCode() {
        return __GetHashCode__();
    }
}
