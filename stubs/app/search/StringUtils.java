// Stand-in name for kotlin.text.StringsKt members (invented name): each hands on to the real function.
package app.search;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /** padStart(length, '0') */
    /** trim */
    public static String normalize(String s) {
        return StringsKt.trim((CharSequence) s).toString();
    }

    /**
     * Pads with a fixed '0' in this stub, while kotlin's padStart pads with a space unless another
     * character is passed.
     */
    public static String padStart(int length, String s) {
        return StringsKt.padStart(s, length, '0');
    }

    public static String removePrefix(String s, String prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static String stripPrefix(String s, String prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    /** take(n) */
    public static String truncate(int n, String s) {
        return StringsKt.take(s, n);
    }
}
