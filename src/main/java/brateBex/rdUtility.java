/*
 * Encodes text for two uses. UrlEncode4 percent-encodes the UTF-8 bytes of a string for URLs. The
 * EncodeDataColumnName pair turns any string into a valid XML name, and the wrapper overload only
 * unwraps its argument before calling the by-value one.
 */
package brateBex;

import java.nio.charset.StandardCharsets;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Type;

/**
 * Encoding helpers for URLs and data column names.
 */
public class rdUtility extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdUtility")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdUtility() {
        super();
    }

    /**
     * Percent-encodes the UTF-8 bytes of the text; unreserved characters and "@" stay, a space becomes %20.
     */
    public static String UrlEncode4(String s, Object unused) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            // Each UTF-8 byte is handled as an unsigned value 0-255. The c < 128 test is needed
            // because Character.isLetterOrDigit accepts Latin-1 letters such as 0xE9, so without
            // it bytes of multi-byte characters would be copied raw. Example: "é b" gives
            // "%C3%A9%20b".
            char c = (char) (b & 0xFF);
            if (c < 128 && (Character.isLetterOrDigit(c) || "-_.~@".indexOf(c) >= 0)) {
                sb.append(c);
            } else {
                sb.append(String.format("%%%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    public static String EncodeDataColumnName(ObjectRefWrapper name, boolean unused) {
        // Unwraps the value, casts it to String and passes the flag on unchanged.
        return EncodeDataColumnNameByVal((String) name.getValue(), unused);
    }

    /**
     * Leaves a valid XML name as it is; each character not allowed in one is written as _xHHHH_.
     */
    public static String EncodeDataColumnNameByVal(String name, boolean unused) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // A digit, hyphen, period or middle dot is allowed only after the first character, so
            // "1st Qtr" becomes "_x0031_st_x0020_Qtr". Letters include any Unicode letter; null
            // gives null and an empty name an empty string.
            boolean allowed = Character.isLetter(c) || c == '_' || c == ':'
                    || i > 0 && (Character.isDigit(c) || c == '-' || c == '.' || c == '\u00B7');
            sb.append(allowed ? String.valueOf(c) : String.format("_x%04X_", (int) c));
        }
        return sb.toString();
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdUtility", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
