// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Web;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/** After End() the response is committed and later writes are dropped. */
public class HttpResponse extends system.Object {
    private final HttpServletResponse response;
    private volatile boolean ended;

    HttpResponse(HttpServletResponse response) {
        this.response = response;
    }

    public void AppendHeader(String name, String value) {
        if (!ended) {
            response.addHeader(name, value);
        }
    }

    public synchronized void Write(String text) {
        if (ended) {
            return;
        }
        try {
            response.getWriter().write(text);
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public synchronized void End() {
        if (ended) {
            return;
        }
        try {
            response.flushBuffer();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage(), e);
        }
        ended = true;
    }

    public boolean get_IsEnded() {
        return ended;
    }
}
