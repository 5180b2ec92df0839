/*
 * Pie-series options. size, innerSize and minSize are untyped Objects. Subclasses fill the colors
 * list from a comma-separated string through SetColorsInternal. _color is protected for subclasses
 * and has no accessor here. The colors list is created once per object and only ever appended to,
 * so repeated SetColorsInternal calls add to the entries already there.
 */
package brateBex.Highcharts;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.System.StringStaticWrapper;
import clr.compiler.GenericHelper;

import system.Collections.Generic.List_1;
import system.Type;

/**
 * Options shared by pie series: sizes and the series' colors.
 */
public class PieOptions extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    protected String _color;
    /**
     * The setters accept any type, so code that reads these values must handle whatever was
     * stored, null included.
     */
    private Object size;
    private Object innerSize;
    private Object minSize;
    /**
     * A final list of strings; get_colors hands out this same list, so callers see its contents
     * and can change them.
     */
    private final List_1 colors = new List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[System.String]", __Attrib._INSTANCE, 0));

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.Highcharts.PieOptions")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public PieOptions() {
        super();
    }

    public PieOptions(ITypeable typeable) {
        super(typeable);
    }

    public final Object get_size() {
        return size;
    }

    public final void set_size(Object value) {
        size = value;
    }

    public final Object get_innerSize() {
        return innerSize;
    }

    public final void set_innerSize(Object value) {
        innerSize = value;
    }

    public final Object get_minSize() {
        return minSize;
    }

    public final void set_minSize(Object value) {
        minSize = value;
    }

    public final List_1 get_colors() {
        return colors;
    }

    /**
     * Adds each entry of a comma-separated list of colors, trimmed.
     */
    protected void SetColorsInternal(String colorList) {
        // Example: " red, #00f ,blue" adds "red", "#00f" and "blue". Empty pieces are kept as
        // empty strings, so "a,,b" adds three entries.
        for (String color : StringStaticWrapper.Split(colorList, new char[] {','})) {
            colors.Add$V$List_1$LSystem_Object$$$T$$(StringStaticWrapper.Trim(color));
        }
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.Highcharts.PieOptions", "brateBex.Highcharts", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
