// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.System;

public final class ExceptionStaticWrapper {
    public static system.Exception ExceptionCtor(String message) {
        return new system.Exception(message);
    }

    public static <T extends Throwable> T SetThrowed(T exception) {
        return exception;
    }

    public static String getMessage(Throwable exception) {
        return exception.getMessage();
    }
}
