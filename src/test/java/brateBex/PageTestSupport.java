/*
 * Holds the shared test environment. start launches the application service as a separate java
 * process, writes a definitions folder with settings.xml and points rdTemplateServlet at it
 * through a system property. It then starts Jetty and waits until the service port accepts
 * connections. The static fields it fills are read by every page test, so start must run before
 * report, get or page.
 */
package brateBex;

import java.io.IOException;
import java.net.CookieManager;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Runs rdTemplateServlet on an embedded Jetty, with the application service stand-in on a free
 * port that the test settings name. Started once for all test classes.
 */
final class PageTestSupport {
    /**
     * The temporary definitions root. It holds settings.xml, and report writes definitions into
     * its reports subfolder.
     */
    static Path folder;
    static ServletContextHandler context;
    static String base;
    static int servicePort;

    /**
     * A non-null base means the environment is already running, so later calls return at once.
     * Because the method is synchronized, test classes starting at the same time launch only one
     * server.
     */
    static synchronized void start() throws Exception {
        if (base != null) {
            return;
        }
        // Binding port 0 makes the system pick a free port. The socket is closed straight away so
        // that the child process can bind that number itself.
        try (var socket = new java.net.ServerSocket(0)) {
            servicePort = socket.getLocalPort();
        }
        // Runs the single-file source with the same JDK's java launcher. inheritIO sends its
        // output to the test log, and the shutdown hook ends the process when the test JVM exits.
        Process service = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/ApplicationServiceStandIn.java", Integer.toString(servicePort)).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
        folder = Files.createTempDirectory("definitions");
        Files.createDirectories(folder.resolve("reports"));
        // The AppService connection points at the service port with WebRequestTimeout 30.
        // SuperWidgetPageTest later reads both of these back from the servlet context.
        Files.writeString(folder.resolve("settings.xml"), "<Settings Theme=\"Dark\">"
                + "<Constants rdCalculatedColumnScriptErrorLimit=\"\"/>"
                + "<Connections><Connection ID=\"AppService\" LogiApplicationServiceUrl=\"http://localhost:" + servicePort
                + "/\" WebRequestTimeout=\"30\"/></Connections>"
                + "<Dashboards><Dashboard ID=\"Dash\"><Panel ID=\"PanelA\" Left=\"10\" Top=\"20\" Width=\"300\"/></Dashboard></Dashboards>"
                + "</Settings>");
        System.setProperty(rdTemplateServlet.FOLDER_ITEM, folder.toString());
        // Port 0 lets Jetty choose its port, which is read back from the first connector to build
        // base.
        Server server = new Server(0);
        context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/brateBex");
        // setInitOrder(1) loads the servlet when the server starts rather than on the first
        // request.
        context.addServlet(rdTemplateServlet.class, "/rdTemplate/*").setInitOrder(1);
        server.setHandler(context);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/brateBex/";
        // Tries to connect up to 300 times, 100 ms apart, which is about 30 s. It returns on the
        // first connection that succeeds and otherwise gives up with the exception below.
        for (int i = 0; i < 300; i++) {
            try (Socket probe = new Socket("localhost", servicePort)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("The application service stand-in did not start");
    }

    static void report(String name, String body) throws IOException {
        Files.writeString(folder.resolve("reports/" + name + ".xml"), body);
    }

    /**
     * Each client gets its own CookieManager, so a session cookie is kept only by the client that
     * received it.
     */
    static HttpClient client() {
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    static HttpResponse<String> get(HttpClient client, String path) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * A new client on each call means a page never sees a session from earlier requests.
     */
    static HttpResponse<String> page(String report) throws Exception {
        return get(client(), "rdTemplate/?rdReport=" + report);
    }
}
