/*
 * Sends R statements through rdWorkersHolder.EnqueueJob and reads the results back from
 * ReturnValues attributes. bindConstants sets up a current HttpContext whose servlet context
 * answers the two rdConstant attributes that size the pool and set its timeout. All tests share
 * the static pool, so comparing Sys.getpid values shows whether a job ran on the same R process.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.FutureTask;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import system.Collections.Generic.List_1;
import system.Web.HttpContext;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

/** The R worker pool, with one worker and a 2 s timeout, as EnqueueJob's callers use it. */
class rdWorkersHolderTest {
    /**
     * The path given to the procedure as ErrorOutputFilename. The error test reads this file back.
     */
    private static Path errorFile;

    @BeforeAll
    static void bindConstants() throws Exception {
        Map<String, Object> application = new HashMap<>();
        application.put("rdConstant-pgMaxRWorkersCount", "1");
        application.put("rdConstant-pgRWorkerTimeout", "2");
        // The proxies answer only getAttribute and getServletContext; every other method returns
        // null.
        ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class<?>[] {ServletContext.class}, (p, m, a) -> m.getName().equals("getAttribute") ? application.get(a[0]) : null);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getServletContext") ? servletContext : null);
        HttpContext.set_Current(new HttpContext(request, null));
        errorFile = Files.createTempFile("rdWorkerError", ".txt");
    }

    /** Runs the statements and gives the ReturnValues element with the named attributes filled. */
    private static XmlElement run(String returnValues, String... statements) {
        XmlDocument doc = new XmlDocument();
        // Each attribute name on the empty ReturnValues element names an R variable whose value is
        // written back into it.
        doc.LoadXml("<Procedure ErrorOutputFilename='" + errorFile + "'><ReturnValues " + returnValues + "/></Procedure>");
        XmlElement eleProcedure = doc.get_DocumentElement();
        List_1 input = new List_1(null);
        for (String statement : statements) {
            input.Add$V$List_1$LSystem_Object$$$T$$(statement);
        }
        rdDebug dbug = new rdDebug("test");
        // EnqueueJob fills the ReturnValues element in place, so it is selected again afterwards
        // to read the results.
        rdWorkersHolder.EnqueueJob(eleProcedure, (XmlElement) eleProcedure.SelectSingleNode("ReturnValues"), input, dbug, new rdState(dbug));
        return (XmlElement) eleProcedure.SelectSingleNode("ReturnValues");
    }

    private static String pid() {
        // Reports the worker's process id, so tests can tell whether the same R process is still
        // in use.
        return run("pid=''", "pid <- Sys.getpid()").GetAttribute("pid");
    }

    @Test
    void jobFillsEachReturnValue() {
        XmlElement values = run("a='' b=''", "a <- 1:3", "b <- paste(\"x\", 'y')");
        // The vector 1:3 comes back joined with commas; paste gives "x y".
        assertEquals("1,2,3", values.GetAttribute("a"));
        assertEquals("x y", values.GetAttribute("b"));
    }

    @Test
    void jobsFromTwoThreadsRunOneAfterTheOtherOnOneProcess() throws Exception {
        // From an empty pool, so that both callers find no worker to claim.
        rdWorkersHolder.__GHFinalize();
        String[] job = {"s <- as.numeric(Sys.time())", "Sys.sleep(0.5)", "e <- as.numeric(Sys.time())", "pid <- Sys.getpid()"};
        // The barrier releases both threads at once. With one worker, both must report the same
        // pid, and one job's end time must come no later than the other's start. Each job sleeps
        // 0.5 s, so jobs running at the same time would fail this check.
        CyclicBarrier together = new CyclicBarrier(2);
        Callable<XmlElement> call = () -> {
            together.await();
            return run("s='' e='' pid=''", job);
        };
        FutureTask<XmlElement> first = new FutureTask<>(call);
        FutureTask<XmlElement> second = new FutureTask<>(call);
        new Thread(first).start();
        new Thread(second).start();
        XmlElement one = first.get();
        XmlElement two = second.get();
        assertEquals(one.GetAttribute("pid"), two.GetAttribute("pid"));
        assertTrue(Double.parseDouble(one.GetAttribute("e")) <= Double.parseDouble(two.GetAttribute("s"))
                || Double.parseDouble(two.GetAttribute("e")) <= Double.parseDouble(one.GetAttribute("s")));
    }

    @Test
    void rErrorIsWrittenAndThrownAndTheProcessLives() throws Exception {
        String before = pid();
        // stop raises an R error. run throws with its message, and the same text lands in the
        // error file. The pid after it is the same, so the process was kept.
        system.Exception e = assertThrows(system.Exception.class, () -> run("x=''", "x <- 1", "stop('no such model')"));
        assertTrue(e.getMessage().contains("no such model"));
        assertTrue(Files.readString(errorFile).contains("no such model"));
        assertEquals(before, pid());
    }

    @Test
    void jobPastTheTimeoutThrowsAndTheNextRunsOnANewProcess() {
        String before = pid();
        // This TimeoutException is the brateBex class, since the java.util.concurrent one is not
        // imported. Sleeping 5 s passes the 2 s timeout, and the next job gets a different pid.
        assertThrows(TimeoutException.class, () -> run("x=''", "Sys.sleep(5)", "x <- 1"));
        assertNotEquals(before, pid());
    }
}
