/*
 * Keeps one Rhino scope in which script files and formulas run, so functions that a loaded script
 * defines are visible to later formulas. Every evaluation enters a Rhino context on the calling
 * thread and exits it in a finally block. Eval remembers results by formula text, up to the count
 * its caller passes.
 */
package brateBex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;
import system.Web.HttpContext;

/**
 * Evaluates JavaScript formulas (on Rhino) in one scope, into which script files can be loaded.
 */
public class rdScriptEvaluator extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private final Scriptable scope;
    private final Map<String, String> cache = new HashMap<>();

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdScriptEvaluator")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public String ScriptingLanguage = "JavaScript";

    public rdScriptEvaluator() {
        super();
        try {
            // The standard JavaScript objects are set up once, and the context is needed only
            // while creating them.
            scope = enter().initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    private static Context enter() {
        Context cx = Context.enter();
        // Optimization level -1 makes Rhino interpret scripts instead of compiling them to
        // classes.
        cx.setOptimizationLevel(-1);
        return cx;
    }

    /**
     * Runs the script file into the scope; a relative path is taken from the definitions folder.
     */
    public void LoadScriptFile(String path) {
        File file = new File(path);
        if (!file.isAbsolute()) {
            // A relative path is resolved against the folder stored in the application under
            // rdTemplateServlet.FOLDER_ITEM.
            file = new File((String) HttpContext.get_Current().get_Application().get_Item(rdTemplateServlet.FOLDER_ITEM), path);
        }
        String sScript;
        try {
            sScript = Files.readString(file.toPath());
        } catch (IOException e) {
            throw new system.Exception("Script file " + path + " cannot be read: " + e.getMessage(), e);
        }
        try {
            // The path is passed as the source name so that script errors point into the file.
            enter().evaluateString(scope, sScript, path, 1, null);
        } finally {
            Context.exit();
        }
    }

    /**
     * The formula's result as text; on a script error errorResult when it is not null, else it throws.
     */
    public String Eval(String formula, String errorResult, int cacheCount) {
        String sResult = cache.get(formula);
        if (sResult != null) {
            // A cached result is returned without evaluating, so a formula whose value changes,
            // such as one using Date, keeps its first result.
            return sResult;
        }
        try {
            // Context.toString applies JavaScript string conversion, so 1+1 gives 2.
            sResult = Context.toString(enter().evaluateString(scope, formula, "Formula", 1, null));
        } catch (RhinoException e) {
            if (errorResult != null) {
                // Error results are not cached, so a failing formula is evaluated again on every
                // call.
                return errorResult;
            }
            throw new system.Exception(e.getMessage(), e);
        } finally {
            Context.exit();
        }
        // Once cacheCount entries exist nothing new is stored, and a count of 0 or less turns
        // caching off.
        if (cache.size() < cacheCount) {
            cache.put(formula, sResult);
        }
        return sResult;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdScriptEvaluator", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
