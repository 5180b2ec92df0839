/*
 * A plain holder of seven style values. Each is a string kept exactly as set, with no parsing or
 * validation of colors, sizes or weights. Unset values stay null, so code that writes them out
 * must decide whether to skip nulls. Besides the accessors, the class has only the runtime's type
 * hooks.
 */
package brateBex.Highcharts;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;

/**
 * Style options of a chart element.
 */
public class CSSObject extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    /**
     * Stored as given, for example a named or hex color; nothing here checks the format.
     */
    private String color;
    private String font;
    private String fontFamily;
    /**
     * Sizes and padding are strings, so a unit such as "12px" stays part of the value.
     */
    private String fontSize;
    private String fontStyle;
    private String fontWeight;
    private String padding;

    public Type _GetType() throws ClassNotFoundException {
        // Gives the type description only when the runtime class is exactly CSSObject, otherwise
        // null.
        return (thisClass == null ? (thisClass = Class.forName("brateBex.Highcharts.CSSObject")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public CSSObject() {
        super();
    }

    /**
     * Forwards the runtime's ITypeable argument to system.Object's constructor.
     */
    public CSSObject(ITypeable typeable) {
        super(typeable);
    }

    public final String get_color() {
        return color;
    }

    public final void set_color(String value) {
        color = value;
    }

    public final String get_font() {
        return font;
    }

    public final void set_font(String value) {
        font = value;
    }

    public final String get_fontFamily() {
        return fontFamily;
    }

    public final void set_fontFamily(String value) {
        fontFamily = value;
    }

    public final String get_fontSize() {
        return fontSize;
    }

    public final void set_fontSize(String value) {
        fontSize = value;
    }

    public final String get_fontStyle() {
        return fontStyle;
    }

    public final void set_fontStyle(String value) {
        fontStyle = value;
    }

    public final String get_fontWeight() {
        return fontWeight;
    }

    public final void set_fontWeight(String value) {
        fontWeight = value;
    }

    public final String get_padding() {
        return padding;
    }

    public final void set_padding(String value) {
        padding = value;
    }

    /**
     * Single shared type description registering the name, namespace and System.Object as the base
     * type.
     */
    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.Highcharts.CSSObject", "brateBex.Highcharts", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
