// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

public class Type extends system.Object {
    private final Class<?> clazz;

    protected Type() {
        this(null);
    }

    public Type(Class<?> clazz) {
        this.clazz = clazz;
    }

    /** Maps System.X to system.X (System.String to java.lang.String); throws when nothing is found. */
    public static Type GetType(String name, boolean throwOnError) {
        String javaName = name.equals("System.String") ? "java.lang.String"
                : name.startsWith("System.") ? "system." + name.substring(7) : name;
        try {
            return new Type(Class.forName(javaName));
        } catch (ClassNotFoundException e) {
            if (throwOnError) {
                throw new system.Exception("Type not found: " + name, e);
            }
            return null;
        }
    }

    public boolean IsAssignableFrom(Type other) {
        return other != null && clazz != null && other.clazz != null && clazz.isAssignableFrom(other.clazz);
    }
}
