/*
 * Fetches an access token for the application service by POSTing to rdNgpUrl plus /api/auth/token,
 * and caches it in the session so later calls in that session skip the request. OpenConnection
 * builds the HTTP connection and applies the timeout taken from the connection element's
 * WebRequestTimeout.
 */
package brateBex;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import Microsoft.VisualBasic.CompilerServices.Conversions;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrInt32;
import system.Type;
import system.Web.HttpContext;
import system.Web.HttpSessionState;
import system.Xml.XmlElement;

/**
 * Calls to the application service's REST interface.
 */
public class rdNGPRestAPI extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdNGPRestAPI")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * Gets an access token from the service at the session's rdNgpUrl, once per session, and keeps
     * it in the session as rdNgpAccessToken.
     */
    public static void LoadNgpAccessToken(XmlElement eleConnection) {
        HttpSessionState session = HttpContext.get_Current().get_Session();
        // Once rdNgpAccessToken is set, every later call in this session returns here without
        // contacting the service.
        if (session.get_Item("rdNgpAccessToken") != null) {
            return;
        }
        String url = StringStaticWrapper.Concat(Conversions.ToString(session.get_Item("rdNgpUrl")), "/api/auth/token");
        try {
            // The POST carries no body, and its timeout comes from the connection element's
            // WebRequestTimeout attribute.
            HttpURLConnection connection = OpenConnection(url, "POST", eleConnection.GetAttribute("WebRequestTimeout"));
            int status = connection.getResponseCode();
            // Only 200 counts as success; a 401, for example, stops here with the URL and the
            // status in the message.
            if (status != HttpURLConnection.HTTP_OK) {
                throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format(
                        "The application service at {0} refused the access token request with status {1}.", url, Integer.toString(status))));
            }
            // The whole response body is the token, trimmed so that a trailing newline is not
            // stored with it.
            session.set_Item("rdNgpAccessToken", new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim());
        } catch (IOException e) {
            // Network failures, including those raised by getResponseCode, are wrapped with the
            // URL in the message.
            throw new system.Exception(StringStaticWrapper.Format("The application service at {0} could not be reached: {1}", url, e.toString()), e);
        }
    }

    /**
     * A connection to the service; a timeout that is a number of seconds is set on it.
     */
    static HttpURLConnection OpenConnection(String url, String method, String timeoutSeconds) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        ClrInt32 timeout = new ClrInt32();
        // A value that does not parse as an int, such as an empty attribute, leaves the
        // connection's default timeouts in place.
        if (ClrInt32.TryParse(timeoutSeconds, timeout)) {
            // Seconds become milliseconds, so 30 becomes 30000, for both connecting and reading.
            connection.setConnectTimeout(timeout.getValue() * 1000);
            connection.setReadTimeout(timeout.getValue() * 1000);
        }
        return connection;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdNGPRestAPI", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
