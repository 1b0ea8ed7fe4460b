/*
 * When the class first loads, its static initializer sets DEFAULT_FLAGS to 0 and builds two Locale
 * objects.
 */
package locale.list;

import java.util.Locale;

public abstract class LocaleDefaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
