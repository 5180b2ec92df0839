// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Runtime.J2EE;

import system.Reflection.ConstructorInfo;
import system.Type;

public final class RemotingHelper {
    public static boolean IsProxyActivationEnabled(Type type) {
        return false;
    }

    public static Object CreateTransparentProxy(ConstructorInfo constructor, Object[] args) {
        throw new UnsupportedOperationException("Remoting proxies are not available");
    }
}
