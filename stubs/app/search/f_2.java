// Stand-in for kotlin.text.StringsKt under an R8 name in this package: each member hands on to the real function.
package app.search;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    /** lastIndexOf(char): mask 2 = from the end, mask 4 = case-sensitive */
    public static int B(CharSequence s, char c, int startIndex, int mask) {
        int start = (mask & 2) != 0 ? s.length() - 1 : startIndex;
        return StringsKt.lastIndexOf(s, c, start, false);
    }

    /** padStart(length, '0') */
    public static String D(int length, String s) {
        return StringsKt.padStart(s, length, '0');
    }

    /** substringAfter(delimiter, missing) */
    public static String M(String s, char delimiter, String missing) {
        return StringsKt.substringAfter(s, delimiter, missing);
    }

    /** substringBefore(delimiter) */
    public static String Q(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    /** contains(char) */
    public static boolean q(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    /** isBlank */
    public static boolean z(CharSequence s) {
        return StringsKt.isBlank(s);
    }
}
