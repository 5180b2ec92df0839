package brateBex;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import Microsoft.VisualBasic.CompilerServices.Conversions;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IClrByte;
import system.Type;
import system.Web.HttpContext;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

/**
 * The request's state: request variables, token replacement and the application's settings.
 */
public class rdState extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    private static final Pattern TOKEN = Pattern.compile("@(Request|Session|Constant|Data)\\.([^~@]+)~");

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdState")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdState(rdDebug dbug) {
        super();
    }

    /**
     * The context of the request that the calling thread serves; worker threads inherit it.
     */
    private HttpContext context() {
        return HttpContext.get_Current();
    }

    /**
     * The request parameter, or "" when there is none; found tells which.
     */
    public String sGetRequestVar(String name, int n, IClrByte found) {
        String value = context() == null ? null : context().get_Request().get_Item(name);
        found.setValue((byte) (value == null ? 0 : 1));
        return value == null ? "" : value;
    }

    /**
     * The attribute with its tokens replaced, or the default when it is missing or empty.
     */
    public String sGetAttribute(XmlElement ele, String name, String sDefault) {
        String value = ele.GetAttribute(name);
        if (value.isEmpty()) {
            return sDefault;
        }
        return sReplaceTokens(value, false, null, "", false, null, false, false, null);
    }

    /**
     * The request path up to and including its last "/".
     */
    public String sGetUrlPath() {
        String path = context().get_Request().get_Path();
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    /**
     * Replaces @Request.X~, @Session.X~, @Constant.X~ and, with a data row, @Data.X~. Values put
     * into a formula of a scripting language have their quotes and backslashes escaped for it.
     */
    public String sReplaceTokens(String text, boolean b1, XmlElement eleData, String scriptLanguage, boolean b2,
            String[] presubstituted, boolean b3, boolean b4, Object o) {
        boolean dataAllowed = eleData != null && (presubstituted == null || !Arrays.asList(presubstituted).contains("Data"));
        Matcher m = TOKEN.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String kind = m.group(1);
            String name = m.group(2);
            String value;
            if (kind.equals("Request")) {
                value = sGetRequestVar(name, 0, new system.ClrBoolean(false));
            } else if (kind.equals("Session")) {
                value = context() == null ? null : Conversions.ToString(context().get_Session().get_Item(name));
            } else if (kind.equals("Constant")) {
                value = GetApplicationConstant("rdConstant-" + name);
            } else if (dataAllowed) {
                value = eleData.GetAttribute(rdUtility.EncodeDataColumnNameByVal(name, false));
            } else {
                continue;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(escapeForScript(value == null ? "" : value, scriptLanguage)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String escapeForScript(String value, String scriptLanguage) {
        if ("JavaScript".equals(scriptLanguage)) {
            return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'");
        } else if ("VBScript".equals(scriptLanguage)) {
            return value.replace("\"", "\"\"");
        }
        return value;
    }

    /**
     * The folder rdDataCache under the system temp folder, made on first use.
     */
    public String DataCacheLocation(Object o) {
        File folder = new File(System.getProperty("java.io.tmpdir"), "rdDataCache");
        folder.mkdirs();
        return folder.getPath();
    }

    /**
     * The application item of that name, or "" when unset.
     */
    public static String GetApplicationConstant(String name) {
        HttpContext ctx = HttpContext.get_Current();
        Object value = ctx == null ? null : ctx.get_Application().get_Item(name);
        return value == null ? "" : value.toString();
    }

    /**
     * The settings document that the start loaded.
     */
    public XmlDocument get_Settings() {
        return (XmlDocument) context().get_Application().get_Item(rdTemplateServlet.SETTINGS_ITEM);
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdState", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
