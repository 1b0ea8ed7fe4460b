// Stand-in for kotlin.text.StringsKt.decodeToString(bytes, start, end) under an R8 name in this package.
package app.search;

public final class n_2 {
    private n_2() {
    }

    public static String f(int start, int end, byte[] bytes) {
        return kotlin.text.StringsKt.decodeToString(bytes, start, end, false);
    }
}
