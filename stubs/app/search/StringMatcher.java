// Stand-in name for kotlin.text.StringsKt members (invented name): each hands on to the real function.
package app.search;

import kotlin.text.StringsKt;

public final class StringMatcher {
    private StringMatcher() {
    }

    /** decodeToString (UTF-8) */
    public static String decodeToString(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** equals (null-safe) */
    public static boolean matches(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** toLongOrNull(radix) */
    public static Long parseLong(int radix, String s) {
        return StringsKt.toLongOrNull(s, radix);
    }

    public static String removePrefix(String s, String prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static String replace(String s, char oldChar, char newChar) {
        return StringsKt.replace(s, oldChar, newChar, false);
    }

    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
