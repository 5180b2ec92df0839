/*
 * Drives one long-lived R process: a daemon thread copies its merged stdout and stderr line by
 * line into a queue, and ExecuteJob sends R code on stdin and reads that queue until the job's END
 * line. The bClaimed flag hands the worker to one caller at a time. It starts claimed, is taken
 * through ClaimWorker and is released when ExecuteJob returns or throws. A timeout, an
 * interruption or the end of the process marks the worker dead, so it is not offered again.
 */
package brateBex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Generic.List_1;
import system.Type;
import system.Xml.XmlElement;

/**
 * One R process (R --vanilla --slave from the PATH), kept alive across jobs. Each job runs inside
 * tryCatch, and its results come back on stdout as lines that begin with this worker's marker.
 */
public class rdProcessWorker extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    /**
     * A distinct String instance compared by reference, so an R output line that reads EOF is not
     * taken for the end of the stream.
     */
    private static final String EOF = new String("EOF");
    /**
     * The random UUID keeps result lines apart from anything the job itself prints.
     */
    private final String sMarker = "@rdWorker-" + UUID.randomUUID() + " ";
    private final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private final AtomicBoolean bClaimed = new AtomicBoolean(true);
    private final rdDebug dbug;
    private final int nTimeoutSeconds;
    private final Process process;
    private final Writer stdin;
    /**
     * Volatile so that a flag set on one thread is seen by threads that check get_IsDead.
     */
    private volatile boolean bDead;

    /**
     * Counts jobs whose END line arrived, including those that ended in an R error.
     */
    public int RunsCount;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdProcessWorker")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * Starts the R process; the new worker is claimed by its creator.
     */
    public rdProcessWorker(XmlElement eleProcedure, rdDebug dbug, int timeoutSeconds) {
        super();
        this.dbug = dbug;
        this.nTimeoutSeconds = timeoutSeconds;
        try {
            // Error output is merged into stdout so that R's messages reach the same reader and
            // queue.
            process = new ProcessBuilder("R", "--vanilla", "--slave").redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new system.Exception("Cannot start R: " + e.getMessage(), e);
        }
        stdin = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(this::readOutput, "rdProcessWorker-" + process.pid());
        reader.setDaemon(true);
        reader.start();
    }

    private void readOutput() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
            // the process ended
        }
        // Queued after the stream ends for any reason, so a waiting job wakes up instead of
        // running into its timeout.
        lines.add(EOF);
    }

    public boolean get_IsReady() {
        return !get_IsDead() && !bClaimed.get();
    }

    public rdProcessWorker ClaimWorker() {
        // compareAndSet lets only one of several concurrent callers win a free worker; the others
        // get null.
        return !get_IsDead() && bClaimed.compareAndSet(false, true) ? this : null;
    }

    public boolean get_IsDead() {
        return bDead || !process.isAlive();
    }

    /**
     * Runs the job's R statements, then sets each attribute of its ReturnValues element to the R
     * variable of that name. An R error is written to errorFile, when one is named, and thrown.
     */
    public void ExecuteJob(rdWorkerData job, String errorFile) {
        try {
            List_1 input = job.get_InputStrings();
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < input.get_Count(); i++) {
                code.append(input.get_Item$LSystem_Object$$$T$$List_1$I$(i)).append('\n');
            }
            Element eleReturn = (Element) job.get_ReturnValues().getNode();
            NamedNodeMap attributes = eleReturn.getAttributes();
            ArrayList<String> names = new ArrayList<>();
            // Starting from character(0) keeps c(...) valid when ReturnValues has no attributes,
            // and in that case the R loop runs zero times.
            StringBuilder rNames = new StringBuilder("character(0)");
            for (int i = 0; i < attributes.getLength(); i++) {
                names.add(attributes.item(i).getNodeName());
                rNames.append(", ").append(quote(names.get(i)));
            }
            // The leading newline puts the marker at the start of a line even when the job's own
            // output ended without one.
            String m = quote("\n" + sMarker);
            // Sends one V line per name, with a vector's elements joined by commas and newlines
            // turned into spaces; for example, x <- c(1, 2) yields the marker followed by V 1,2.
            // An R error yields one E line instead, and END follows either way.
            send("tryCatch({eval(parse(text=" + quote(code.toString()) + "), envir=globalenv()); for (n in c(" + rNames
                    + ")) cat(" + m + ", \"V \", gsub(\"\\n\", \" \", paste(get(n, envir=globalenv()), collapse=\",\")), \"\\n\", sep=\"\")}, "
                    + "error=function(e) cat(" + m + ", \"E \", gsub(\"\\n\", \" \", conditionMessage(e)), \"\\n\", sep=\"\"))\n"
                    + "cat(" + m + ", \"END\\n\", sep=\"\")\n");
            ArrayList<String> values = new ArrayList<>();
            String sError = null;
            // One deadline covers the whole job, not each line, so the total wait is bounded by
            // nTimeoutSeconds.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(nTimeoutSeconds);
            while (true) {
                String line = lines.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
                if (line == null) {
                    // A late reply would be read by the next job, so the process is ended rather
                    // than reused.
                    Dispose();
                    throw new TimeoutException("The R job did not finish within " + nTimeoutSeconds + " seconds", null);
                } else if (line == EOF) {
                    bDead = true;
                    throw new system.Exception("The R process ended");
                } else if (!line.startsWith(sMarker)) {
                    dbug.AddDebugMessage("rdProcessWorker", "R output", line, null, null, false);
                } else if (line.startsWith(sMarker + "V ")) {
                    // V lines arrive in the order of names, which the loop below relies on to pair
                    // each value with its attribute.
                    values.add(line.substring(sMarker.length() + 2));
                } else if (line.startsWith(sMarker + "E ")) {
                    sError = line.substring(sMarker.length() + 2);
                } else {
                    // Any other marker line is END.
                    break;
                }
            }
            RunsCount++;
            if (sError != null) {
                if (errorFile != null && !errorFile.isEmpty()) {
                    // The error text is written before throwing so the caller can find it in the
                    // file.
                    Files.writeString(Paths.get(errorFile), sError, StandardCharsets.UTF_8);
                }
                throw new system.Exception("R error: " + sError);
            }
            for (int i = 0; i < names.size(); i++) {
                eleReturn.setAttribute(names.get(i), values.get(i));
            }
        } catch (IOException e) {
            throw new system.Exception("R worker failed: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            // the job's reply would be left for the next job, so the process goes
            Dispose();
            throw new system.Exception("R worker interrupted", e);
        } finally {
            // Released on every exit path; a worker that died in the meantime is still not
            // offered, because get_IsReady checks get_IsDead.
            bClaimed.set(false);
        }
    }

    private void send(String text) throws IOException {
        stdin.write(text);
        stdin.flush();
    }

    /**
     * An R string literal; line breaks may stand in it as they are.
     */
    private static String quote(String s) {
        // Backslashes are escaped before quotes, so a"b becomes "a\"b".
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Ends the R process.
     */
    public void Dispose() {
        bDead = true;
        // Kills the process without waiting; the reader thread then sees the stream end and queues
        // EOF.
        process.destroyForcibly();
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdProcessWorker", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
