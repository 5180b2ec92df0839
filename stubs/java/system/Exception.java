// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

import clr.compiler.ITypeable;

public class Exception extends RuntimeException {
    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable innerException) {
        super(message, innerException);
    }

    public Exception(ITypeable typeable) {
    }
}
