// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.compiler;

import system.Reflection.ParameterInfo;

public class MethodData extends system.Object {
    public final String name;
    public final String javaName;
    public final ParameterInfo[] parameters;

    public MethodData(String name, String javaName, ParameterInfo[] parameters) {
        this.name = name;
        this.javaName = javaName;
        this.parameters = parameters;
    }
}
