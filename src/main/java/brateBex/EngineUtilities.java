/*
 * Static helpers. FilterXml keeps only the code points that XML 1.0 allows in text.
 * TempXmlFileName builds a unique .xml path from a folder, a prefix and a new GUID.
 */
package brateBex;

import java.io.File;

import system.Guid;
import system.ObjectRefWrapper;

/**
 * Small helpers of the data engine.
 */
public final class EngineUtilities {
    private EngineUtilities() {
    }

    /**
     * Drops the characters that XML does not allow.
     */
    public static String FilterXml(ObjectRefWrapper text) {
        String s = (String) text.getValue();
        StringBuilder sb = new StringBuilder();
        s.codePoints().filter(c -> c == 0x9 || c == 0xA || c == 0xD || c >= 0x20 && c <= 0xD7FF
                || c >= 0xE000 && c <= 0xFFFD || c >= 0x10000 && c <= 0x10FFFF).forEach(sb::appendCodePoint);
        return sb.toString();
    }

    public static String TempXmlFileName(String folder, String prefix) {
        // Only the path is built; no file is created.
        return new File(folder, prefix + Guid.NewGuid() + ".xml").getPath();
    }
}
