// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Collections;

public interface IEnumerator {
    boolean MoveNext();

    Object get_Current();
}
