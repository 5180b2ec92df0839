// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.compiler;

import system.Type;

public final class GenericHelper {
    public static Type GetResolvableType(String name, TypeInfo owner, int n) {
        return new Type(null);
    }
}
