/*
 * Static helpers around the settings document and the application service. GetConnection scans
 * every Connection element in the settings for a matching ID. ForwardRequest proxies the current
 * servlet request to the service URL held in application state, adds the session's access token
 * when there is one, and copies the reply's status, content type and body to the response. The
 * rdAppNgpUrl application item must be set before ForwardRequest is called.
 */
package brateBex;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import Microsoft.VisualBasic.CompilerServices.Conversions;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IEnumerator;
import system.Type;
import system.Web.HttpContext;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

/**
 * Finds the application service's connection and hands the browser's requests on to it.
 */
public class Discovery extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.Discovery")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * The settings' Connection element with that ID; throws when there is none.
     */
    public static XmlElement GetConnection(XmlDocument settings, String id, rdState st) {
        // //Connection matches at any depth. The first element whose ID equals the argument
        // exactly, case included, is returned, so a later element with the same ID is never
        // reached.
        for (IEnumerator e = settings.SelectNodes("//Connection").GetEnumerator(); e.MoveNext(); ) {
            if (((XmlElement) e.get_Current()).GetAttribute("ID").equals(id)) {
                return (XmlElement) e.get_Current();
            }
        }
        // Reached only when nothing matched, which includes a settings document with no Connection
        // elements at all.
        throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(
                StringStaticWrapper.Format("No Connection with the ID \"{0}\" is defined in the settings.", id)));
    }

    /**
     * Sends the request on to the application service at rdAppNgpUrl + "/" + path, with the same
     * query and the session's access token, and sends its reply back.
     */
    public static void ForwardRequest(HttpContext context, HttpServletResponse response, String path) {
        HttpServletRequest request = context.get_ServletRequest();
        // Example: a base URL B, path "items" and query "a=1" give "B/items?a=1". The path is
        // appended as given, so a leading slash in it yields a double slash.
        String url = Conversions.ToString(context.get_Application().get_Item("rdAppNgpUrl")) + "/" + path
                + (request.getQueryString() == null ? "" : "?" + request.getQueryString());
        try {
            HttpURLConnection connection = rdNGPRestAPI.OpenConnection(url, request.getMethod(),
                    Conversions.ToString(context.get_Application().get_Item("rdWebRequestTimeout")));
            // The header is added only when the session holds a token; otherwise the request goes
            // out without it.
            String token = Conversions.ToString(context.get_Session().get_Item("rdNgpAccessToken"));
            if (token != null) {
                connection.setRequestProperty("X-Logi-Auth", token);
            }
            // getResponseCode sends the request and waits for the reply, so every request header
            // must be set before this line.
            int status = connection.getResponseCode();
            // For a status of 400 or above, HttpURLConnection's getInputStream would throw, so the
            // error stream is read instead. It can be null when the reply has no body, which the
            // null check below covers.
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.setStatus(status);
            if (connection.getContentType() != null) {
                response.setContentType(connection.getContentType());
            }
            if (body != null) {
                // transferTo copies the reply body unchanged until end of stream.
                body.transferTo(response.getOutputStream());
            }
        } catch (IOException e) {
            // Connect, timeout and read failures all come out as the runtime's system.Exception,
            // with the IOException as the cause.
            throw new system.Exception(e.getMessage(), e);
        }
    }

    /**
     * Single shared type description registering the name, namespace and System.Object as the base
     * type.
     */
    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.Discovery", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
