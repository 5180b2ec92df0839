/*
 * Calls PieSeries and ExtendedCSSObject directly, with no server. SetSize takes the size text
 * together with an element name and a series name, and a failure message must contain both names.
 * SetColors splits a comma list into a List_1, and ExtendedCSSObject is built from an existing
 * CSSObject.
 */
package brateBex.Highcharts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.ClrInt32;
import system.Collections.Generic.List_1;

class PieSeriesTest {
    @Test
    void wholeNumberSizeIsDoubled() {
        PieSeries series = new PieSeries();
        series.SetSize("40", "PieSize", "Revenue");
        // A plain number is stored as a boxed ClrInt32 holding twice its value, 40 becoming 80. A
        // value ending in % is kept as the original string, so get_size can return either type.
        assertEquals(80, ((ClrInt32) series.get_size()).getValue());
    }

    @Test
    void percentSizeStaysAsItIs() {
        PieSeries series = new PieSeries();
        series.SetSize("40%", "PieSize", "Revenue");
        assertEquals("40%", series.get_size());
    }

    @Test
    void sizeThatIsNoNumberThrowsNamingElementAndSeries() {
        PieSeries series = new PieSeries();
        // The message must contain both "PieSize" and "Revenue". The size stays null after the
        // failure, so a rejected value is never stored.
        system.Exception thrown = assertThrows(system.Exception.class, () -> series.SetSize("abc", "PieSize", "Revenue"));
        assertTrue(thrown.getMessage().contains("PieSize"), thrown.getMessage());
        assertTrue(thrown.getMessage().contains("Revenue"), thrown.getMessage());
        assertNull(series.get_size());
    }

    @Test
    void setColorsListsEachColorTrimmed() {
        PieSeries series = new PieSeries();
        // Spaces around the commas are removed, so three entries come back. They are read through
        // the generated indexer method.
        series.SetColors("red, #00FF00 ,blue");
        List_1 colors = series.get_colors();
        assertEquals(3, colors.get_Count());
        assertEquals("red", colors.get_Item$LSystem_Object$$$T$$List_1$I$(0));
        assertEquals("#00FF00", colors.get_Item$LSystem_Object$$$T$$List_1$I$(1));
        assertEquals("blue", colors.get_Item$LSystem_Object$$$T$$List_1$I$(2));
    }

    @Test
    void extendedCSSObjectCarriesTheStyle() {
        CSSObject style = new CSSObject();
        style.set_color("#333");
        style.set_font("bold 12px Arial");
        style.set_fontFamily("Arial");
        style.set_fontSize("12px");
        style.set_fontStyle("italic");
        style.set_fontWeight("bold");
        style.set_padding("4px");
        // All seven properties set on style must read back the same on extended, so the
        // constructor carries each one across.
        ExtendedCSSObject extended = new ExtendedCSSObject(style);
        assertEquals("#333", extended.get_color());
        assertEquals("bold 12px Arial", extended.get_font());
        assertEquals("Arial", extended.get_fontFamily());
        assertEquals("12px", extended.get_fontSize());
        assertEquals("italic", extended.get_fontStyle());
        assertEquals("bold", extended.get_fontWeight());
        assertEquals("4px", extended.get_padding());
    }
}
