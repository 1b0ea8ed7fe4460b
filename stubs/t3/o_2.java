// Stand-in for androidx.core.os.LocaleListCompat's factory under its obfuscated name (for_ = forLanguageTags).
package t3;

import androidx.core.os.LocaleListCompat;

public final class o_2 {
    private o_2() {
    }

    public static LocaleListCompat for_(String tags) {
        return LocaleListCompat.forLanguageTags(tags);
    }
}
