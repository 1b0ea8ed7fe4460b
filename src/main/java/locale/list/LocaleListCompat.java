/*
 * Wraps an android LocaleList in a LocaleListHolder and can build one from a comma-separated
 * string of language tags. Each part is converted with Locale.forLanguageTag, while null or empty
 * input returns the shared EMPTY instance. Equality goes through the holder; hashing, emptiness
 * and the string form read the wrapped LocaleList directly.
 */
package locale.list;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY;
    public final LocaleListHolder list;

    public LocaleListCompat(LocaleListHolder list) {
        this.list = list;
    }

    public static LocaleListCompat fromLanguageTags(String tags) {
        if (tags != null && !tags.isEmpty()) {
            // A limit of -1 keeps trailing empty parts, so the array length always equals the
            // number of commas plus one.
            String[] parts = tags.split(",", -1);
            int length = parts.length;
            Locale[] locales = new Locale[length];
            for (int i = 0; i < length; i++) {
                String tag = parts[i];
                // reading the field makes sure LocaleDefaults is initialized
                int flags = LocaleDefaults.DEFAULT_FLAGS;
                locales[i] = Locale.forLanguageTag(tag);
            }
            LocaleList localeList = new LocaleList(locales);
            return new LocaleListCompat(new LocaleListHolder(localeList));
        }
        return EMPTY;
    }

    public final boolean equals(Object other) {
        if (other instanceof LocaleListCompat) {
            return this.list.equals(((LocaleListCompat) other).list);
        }
        return false;
    }

    public final int hashCode() {
        return this.list.localeList.hashCode();
    }

    public final boolean isEmpty() {
        return this.list.localeList.isEmpty();
    }

    public final String toString() {
        return this.list.localeList.toString();
    }

    static {
        // EMPTY is built once, from a zero-length LocaleList, and is shared by every call that
        // gets null or empty tags.
        LocaleList emptyList = new LocaleList(new Locale[0]);
        EMPTY = new LocaleListCompat(new LocaleListHolder(emptyList));
    }
}
