/*
 * Gives the default locale's language code, for example en.
 */
package util;

import java.util.Locale;

public final class LanguageHelper {
    /** The app follows the device's language, which the page stores as its own. */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
