package brateBex.Highcharts.Helpers;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;

/**
 * Checks of chart attribute values.
 */
public final class AttributeHelper {
    private AttributeHelper() {
    }

    /**
     * Throws unless the value is a number, or a number followed by "%".
     */
    public static void VerifyStrictIsNumberOrPercent(String element, String seriesName, String value) {
        if (!value.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)%?")) {
            throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format(
                    "The value \"{2}\" of {0} in series \"{1}\" must be a number or a percentage.", element, seriesName, value)));
        }
    }
}
