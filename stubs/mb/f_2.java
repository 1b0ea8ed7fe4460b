// Stand-in for kotlin.text.StringsKt under its R8 name: each member hands on to the real function.
package mb;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    /** padStart(length, '0') */
    public static String D(int length, String s) {
        return StringsKt.padStart(s, length, '0');
    }

    /** trim */
    public static String O(String s) {
        return StringsKt.trim((CharSequence) s).toString();
    }

    /** substringAfterLast(delimiter) */
    public static String P(String s, char delimiter) {
        return StringsKt.substringAfterLast(s, delimiter, s);
    }

    /** take(n) */
    public static String T(int n, String s) {
        return StringsKt.take(s, n);
    }

    /** takeLast(n) */
    public static String U(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    /** trim */
    public static CharSequence V(CharSequence s) {
        return StringsKt.trim(s);
    }

    /** trimEnd(char) */
    public static String W(String s, char c) {
        return StringsKt.trimEnd(s, new char[] {c});
    }

    /** contains(other, ignoreCase) */
    public static boolean p(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /** dropLast(n) */
    public static String s(int n, String s) {
        return StringsKt.dropLast(s, n);
    }

    /** isBlank */
    public static boolean z(CharSequence s) {
        return StringsKt.isBlank(s);
    }
}
