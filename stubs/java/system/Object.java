// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

import clr.compiler.ITypeable;

public class Object implements java.io.Serializable {
    public Object() {
    }

    public Object(ITypeable typeable) {
    }
}
