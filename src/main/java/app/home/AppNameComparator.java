/*
 * Sorts launcher app entries by label: both labels are lowercased with Locale.ROOT, and
 * rb.ba_2.goto_ compares the results. Each argument must be a LauncherAppEntry.
 */
package app.home;

import java.util.Comparator;
import java.util.Locale;

public final class AppNameComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        String nameA = ((LauncherAppEntry) a).label;
        Locale locale = Locale.ROOT;
        String lowerA = nameA.toLowerCase(locale);
        String lowerB = ((LauncherAppEntry) b).label.toLowerCase(locale);
        return rb.ba_2.goto_(lowerA, lowerB);
    }
}
