// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package Microsoft.VisualBasic.CompilerServices;

/** Visual Basic's Err object, kept per thread. */
public final class ProjectData {
    private static final ThreadLocal<Throwable> ERROR = new ThreadLocal<>();

    public static void SetProjectError(Throwable error) {
        ERROR.set(error);
    }

    public static void ClearProjectError() {
        ERROR.remove();
    }
}
