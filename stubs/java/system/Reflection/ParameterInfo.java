// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Reflection;

public class ParameterInfo extends system.Object {
    public final String name;
    public final String typeName;

    public ParameterInfo(String name, String typeName) {
        this.name = name;
        this.typeName = typeName;
    }
}
