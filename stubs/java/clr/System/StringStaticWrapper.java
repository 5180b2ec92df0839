// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.System;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import system.ClrDouble;
import system.ClrInt32;
import system.ClrInt64;
import system.ObjectRefWrapper;

/** .NET String members as static methods. */
public final class StringStaticWrapper {
    public static final String Empty = "";

    public static int get_Length(String s) {
        return s.length();
    }

    public static boolean IsNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String Concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static boolean EndsWith(String s, String value) {
        return s.endsWith(value);
    }

    public static boolean Contains(String s, String value) {
        return s.contains(value);
    }

    public static int IndexOf(String s, String value) {
        return s.indexOf(value);
    }

    public static String Replace(String s, String oldValue, String newValue) {
        // Unlike .NET, which throws on an empty oldValue, Java's replace with an empty oldValue
        // inserts newValue between every character.
        return s.replace(oldValue, newValue == null ? "" : newValue);
    }

    public static String Substring(String s, int start, int length) {
        return s.substring(start, start + length);
    }

    public static String Remove(String s, int start) {
        return s.substring(0, start);
    }

    public static String ToLower(String s) {
        // Invariant lowering; .NET's ToLower uses the current culture.
        return s.toLowerCase(Locale.ROOT);
    }

    public static String Trim(String s) {
        return s.strip();
    }

    /** Option 1 (StringComparison.CurrentCultureIgnoreCase) ignores case. */
    public static boolean Equals(String a, String b, int comparison) {
        if (a == null || b == null) {
            return a == b;
        }
        // Any comparison value other than 1 compares ordinally and case-sensitively here, so
        // OrdinalIgnoreCase (5) does not ignore case as it does in .NET.
        return comparison == 1 ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static int Compare(String a, String b, boolean ignoreCase) {
        // Ordinal and null-intolerant, unlike .NET's String.Compare, which is culture-sensitive
        // and sorts null before any string.
        return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }

    /** Compares at most length characters from each index; a string that ends sooner is shorter. */
    public static int Compare(String a, int indexA, String b, int indexB, int length, boolean ignoreCase) {
        return Compare(a.substring(indexA, Math.min(a.length(), indexA + length)),
                b.substring(indexB, Math.min(b.length(), indexB + length)), ignoreCase);
    }

    /** Keeps empty entries. */
    public static String[] Split(String s, char[] separators) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            if (new String(separators).indexOf(s.charAt(i)) >= 0) {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    /** Option 1 (StringSplitOptions.RemoveEmptyEntries) drops empty entries. */
    public static String[] Split(String s, String[] separators, int options) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        int i = 0;
        while (i < s.length()) {
            String found = null;
            for (String sep : separators) {
                if (!sep.isEmpty() && s.startsWith(sep, i)) {
                    found = sep;
                    break;
                }
            }
            if (found == null) {
                i++;
                continue;
            }
            parts.add(s.substring(start, i));
            i += found.length();
            start = i;
        }
        parts.add(s.substring(start));
        if (options == 1) {
            parts.removeIf(String::isEmpty);
        }
        return parts.toArray(new String[0]);
    }

    /** Composite formatting: {n}, {n:#,##0} and the escapes {{ and }}. */
    public static String Format(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            if (c == '{' && format.startsWith("{{", i) || c == '}' && format.startsWith("}}", i)) {
                sb.append(c);
                i += 2;
            } else if (c == '{') {
                int end = format.indexOf('}', i);
                String spec = format.substring(i + 1, end);
                int colon = spec.indexOf(':');
                // An alignment such as {0,5} fails to parse here with NumberFormatException,
                // whereas .NET pads the value.
                Object arg = args[Integer.parseInt(colon < 0 ? spec : spec.substring(0, colon))];
                arg = unbox(arg);
                if (colon >= 0 && arg instanceof Number) {
                    sb.append(new DecimalFormat(spec.substring(colon + 1), DecimalFormatSymbols.getInstance(Locale.ROOT)).format(arg));
                } else if (arg != null) {
                    sb.append(arg);
                }
                i = end + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static Object unbox(Object arg) {
        if (arg instanceof ClrInt32) {
            return ((ClrInt32) arg).getValue();
        } else if (arg instanceof ClrInt64) {
            return ((ClrInt64) arg).getValue();
        } else if (arg instanceof ClrDouble) {
            return ((ClrDouble) arg).getValue();
        } else if (arg instanceof ObjectRefWrapper) {
            return ((ObjectRefWrapper) arg).getValue();
        }
        return arg;
    }
}
