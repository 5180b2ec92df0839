// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Reflection;

import system.Type;

public class ConstructorInfo extends system.Object {
    public static ConstructorInfo CreateConstructorInfo(String signature, Type type) {
        return new ConstructorInfo();
    }
}
