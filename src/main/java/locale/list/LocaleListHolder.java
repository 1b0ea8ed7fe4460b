/*
 * Wraps an android.os.LocaleList and passes equality, hashing and the string form on to it, so two
 * holders over equal lists compare equal; LocaleListCompat.equals relies on this.
 */
package locale.list;

import android.os.LocaleList;

public final class LocaleListHolder {
    public final LocaleList localeList;

    public LocaleListHolder(LocaleList localeList) {
        this.localeList = localeList;
    }

    public final boolean equals(Object other) {
        return this.localeList.equals(((LocaleListHolder) other).localeList);
    }

    public final int hashCode() {
        return this.localeList.hashCode();
    }

    public final String toString() {
        return this.localeList.toString();
    }
}
