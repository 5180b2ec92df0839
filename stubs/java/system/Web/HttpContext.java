// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The request's context, over javax.servlet; threads started by the request thread see it too. */
public class HttpContext extends system.Object {
    private static final InheritableThreadLocal<HttpContext> CURRENT = new InheritableThreadLocal<>();
    private final HttpServletRequest request;
    private final HttpRequest httpRequest;
    private final HttpResponse httpResponse;

    public HttpContext(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.httpRequest = new HttpRequest(request);
        this.httpResponse = new HttpResponse(response);
    }

    public static HttpContext get_Current() {
        return CURRENT.get();
    }

    public static void set_Current(HttpContext context) {
        CURRENT.set(context);
    }

    public HttpServletRequest get_ServletRequest() {
        return request;
    }

    public HttpRequest get_Request() {
        return httpRequest;
    }

    public HttpResponse get_Response() {
        return httpResponse;
    }

    public HttpSessionState get_Session() {
        return new HttpSessionState(request.getSession(true));
    }

    public HttpApplicationState get_Application() {
        return new HttpApplicationState(request.getServletContext());
    }
}
