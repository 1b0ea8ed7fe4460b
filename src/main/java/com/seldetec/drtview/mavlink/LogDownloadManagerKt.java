/*
 * Parses log folder names, orders them, and groups integer lists into runs. A name is a date
 * folder when it matches the four-digit year, two-digit month and day pattern and is a real
 * calendar day. It is a session folder when it matches sess followed by one to four digits, and
 * otherwise it is neither. The comparators built in the static block wrap one another, so
 * logDirOrder compares kind first, then date, then session number, then the name, with each step
 * only breaking ties left by the one before.
 */
package com.seldetec.drtview.mavlink;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.search.c_2;

import ui.elements.ba_2;

public final class LogDownloadManagerKt {
    private static final c_2 DATE_DIR_REGEX = new c_2("^(\\d{4})-(\\d{2})-(\\d{2})$");
    private static final c_2 SESSION_DIR_REGEX = new c_2("^sess(\\d{1,4})$", 0);
    // Date folders first, then session folders, then anything else;
    // within each group newest (largest) first, finally by name descending.
    private static final Comparator<String> logDirOrder;

    static {
        // Build order matters: each comparator captures the one made just before it, so the
        // outermost one, logDirOrder, ends up delegating inward to this kind test.
        Comparator<String> kindComparator = new Comparator<String>() {
            @Override
            public final int compare(String first, String second) {
                return ba_2.goto_(logDirKind(first), logDirKind(second));
            }
        };
        Comparator<String> dateComparator = new Comparator<String>() {
            @Override
            public final int compare(String first, String second) {
                return compareDatesDescending(kindComparator, first, second);
            }
        };
        Comparator<String> sessionComparator = new Comparator<String>() {
            @Override
            public final int compare(String first, String second) {
                return compareSessionsDescending(dateComparator, first, second);
            }
        };
        logDirOrder = new Comparator<String>() {
            @Override
            public final int compare(String first, String second) {
                return compareNamesDescending(sessionComparator, first, second);
            }
        };
    }

    /**
     * A name that matches the date pattern but fails the calendar check, such as month 13, is not
     * a date; it falls through to the session test and ends as kind 2.
     */
    private static final int logDirKind(String name) {
        int kind;
        if (LogDownloadManagerKt.parseLogDateDir(name) != null) {
            kind = 0;
        } else {
            kind = LogDownloadManagerKt.parseLogSessionDir(name) != null ? 1 : 2;
        }
        return kind;
    }

    /**
     * Reached only on equal kinds. Two date folders compare by their encoded values with second
     * passed first, which reverses the order. Two non-date names both map to Integer.MIN_VALUE and
     * tie, leaving the decision to the next step.
     */
    private static final int compareDatesDescending(Comparator<String> previous, String first, String second) {
        int compare = previous.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        Integer secondDate = LogDownloadManagerKt.parseLogDateDir(second);
        Integer firstDate = LogDownloadManagerKt.parseLogDateDir(first);
        return ba_2.goto_(secondDate != null ? secondDate : Integer.MIN_VALUE,
                firstDate != null ? firstDate : Integer.MIN_VALUE);
    }

    private static final int compareSessionsDescending(Comparator<String> previous, String first, String second) {
        int compare = previous.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        Integer secondSession = LogDownloadManagerKt.parseLogSessionDir(second);
        Integer firstSession = LogDownloadManagerKt.parseLogSessionDir(first);
        return ba_2.goto_(secondSession != null ? secondSession : Integer.MIN_VALUE,
                firstSession != null ? firstSession : Integer.MIN_VALUE);
    }

    /**
     * Final tie-break on the raw names, again with the arguments swapped to reverse their order.
     */
    private static final int compareNamesDescending(Comparator<String> previous, String first, String second) {
        int compare = previous.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        return ba_2.goto_(second, first);
    }

    /**
     * A run ends wherever the next value is not exactly one more than the last. A duplicate or a
     * smaller value therefore starts a new run. For 1, 2, 3, 7, 8 the only break is between 3 and
     * 7. Empty input returns the shared empty list without building one.
     */
    public static final List<jb.ja_2> contiguousRanges(List<Integer> list) {
        if (list.isEmpty()) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        ArrayList<jb.ja_2> arrayList = new ArrayList<>();
        int start = ((Number) qa.f_2.z(list)).intValue();
        int end = start;
        Iterator iterator = qa.f_2.x(1, list).iterator();
        while (iterator.hasNext()) {
            int value = ((Number) iterator.next()).intValue();
            // With a duplicate, 5, 5, 6: the second 5 is not 6, so run (5,5) closes and a new one
            // starts at 5. The 6 then extends it, giving (5,5) and (5,6).
            if (value != end + 1) {
                arrayList.add(new jb.ja_2(start, end, 1));
                start = value;
            }
            end = value;
        }
        // The loop closes a run only at a break, so the last open run is added here; a one-element
        // list gives one run whose start equals its end.
        arrayList.add(new jb.ja_2(start, end, 1));
        return arrayList;
    }

    private static final int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                if (isLeapYear(year)) {
                    return 29;
                }
                return 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 0;
        }
    }

    public static final Comparator<String> getLogDirOrder() {
        return logDirOrder;
    }

    /**
     * Divisible by 4 but not by 100, or divisible by 400, so century years are leap only when
     * divisible by 400.
     */
    private static final boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    public static final Integer parseLogDateDir(String name) {
        mb.b match = LogDownloadManagerKt.DATE_DIR_REGEX.new_(name);
        if (match == null) {
            return null;
        }
        String yearText = (String) ((List) match.for_()).get(1);
        String monthText = (String) ((List) match.for_()).get(2);
        String dayText = (String) ((List) match.for_()).get(3);
        int year = Integer.parseInt(yearText);
        int month = Integer.parseInt(monthText);
        int day = Integer.parseInt(dayText);
        // The day is checked against the real month length, so February 29 passes only in leap
        // years. The yyyyMMdd number then grows with calendar order, so plain integer comparison
        // sorts dates.
        if (1 <= month && month < 13 && 1 <= day && day <= LogDownloadManagerKt.daysInMonth(year, month)) {
            // Encoded as yyyyMMdd
            return Integer.valueOf(year * 10000 + month * 100 + day);
        }
        return null;
    }

    /**
     * Returns null when the name does not match; otherwise the digit group goes to mb.n_2.n and
     * its result is returned as is.
     */
    public static final Integer parseLogSessionDir(String name) {
        mb.b match = LogDownloadManagerKt.SESSION_DIR_REGEX.new_(name);
        if (match == null) {
            return null;
        }
        String sessionText = (String) ((List) match.for_()).get(1);
        if (sessionText != null) {
            return mb.n_2.n(sessionText);
        }
        return null;
    }
}
