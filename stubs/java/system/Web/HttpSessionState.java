// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Web;

import javax.servlet.http.HttpSession;

public class HttpSessionState extends system.Object {
    private final HttpSession session;

    HttpSessionState(HttpSession session) {
        this.session = session;
    }

    public Object get_Item(String name) {
        return session.getAttribute(name);
    }

    public void set_Item(String name, Object value) {
        session.setAttribute(name, value);
    }
}
