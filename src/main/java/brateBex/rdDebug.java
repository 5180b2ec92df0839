/*
 * Writes a request's trace messages to java.util.logging under the name brateBex.rdDebug, each
 * prefixed with the id given at construction.
 */
package brateBex;

import java.util.logging.Level;
import java.util.logging.Logger;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Type;
import system.Xml.XmlElement;

/**
 * Debug trace of one request, written to the log.
 */
public class rdDebug extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private static final Logger LOG = Logger.getLogger("brateBex.rdDebug");
    private final String id;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdDebug")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdDebug(String id) {
        super();
        this.id = id;
    }

    public void NewTransaction(boolean b1, boolean b2, boolean b3) {
        // Logged at FINE, so these messages show only when the brateBex.rdDebug logger allows that
        // level.
        LOG.fine("[" + id + "] trace started");
    }

    public void AddDebugMessage(String source, String title, String detail, Object obj, XmlElement ele, boolean b) {
        // Only source, title and detail reach the log, separated by single spaces.
        LOG.fine("[" + id + "] " + source + " " + title + " " + detail);
    }

    public void subReportGeneralError(rdState st, ObjectRefWrapper exRef, boolean b1, boolean b2, boolean b3) {
        // The wrapper must hold a Throwable, which is logged at SEVERE together with its stack
        // trace.
        Throwable ex = (Throwable) exRef.getValue();
        LOG.log(Level.SEVERE, "[" + id + "] " + ex.getMessage(), ex);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdDebug", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
