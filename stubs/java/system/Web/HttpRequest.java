// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Web;

import javax.servlet.http.HttpServletRequest;

public class HttpRequest extends system.Object {
    private final HttpServletRequest request;

    HttpRequest(HttpServletRequest request) {
        this.request = request;
    }

    /** The request parameter of that name, or null. */
    public String get_Item(String name) {
        return request.getParameter(name);
    }

    public String get_Path() {
        return request.getRequestURI();
    }
}
