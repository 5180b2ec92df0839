// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

/** A rectangular array stored row-major in one flat Java array. */
public class MultiDimArray extends system.Object {
    private final int[] lengths;
    private final java.lang.Object array;

    public MultiDimArray(int[] lengths, java.lang.Object array, Type elementType) {
        this.lengths = lengths;
        this.array = array;
    }

    public java.lang.Object getArray() {
        return array;
    }

    public int getLength(int dimension) {
        return lengths[dimension];
    }
}
