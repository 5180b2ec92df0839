package brateBex;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;

import system.Xml.XmlElement;

/**
 * Licence check of licensed features. No licence can be had for this program, so the check
 * always refuses: it throws for every edition and feature, and nothing may pass it.
 */
public final class lgxLicense10 {
    private lgxLicense10() {
    }

    public static void LicenseCheck(XmlElement ele, String edition, int feature, boolean bThrow) {
        throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format(
                "No licence is available for the {0} edition feature {1}.", edition, Integer.toString(feature))));
    }
}
