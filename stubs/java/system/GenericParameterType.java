// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

public class GenericParameterType extends system.Object {
}
