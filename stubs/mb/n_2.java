// Stand-in for kotlin.text.StringsKt (StringsJVM, StringNumberConversions) under an R8 name.
package mb;

import kotlin.text.StringsKt;

public final class n_2 {
    private n_2() {
    }

    /** equals (null-safe) */
    public static boolean h(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** numberFormatError: throws NumberFormatException for the input */
    public static void i(String input) {
        throw new NumberFormatException("Invalid number format: '" + input + "'");
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean m(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** toIntOrNull */
    public static Integer n(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
