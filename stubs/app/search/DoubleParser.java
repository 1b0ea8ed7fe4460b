// Stand-in name for kotlin.text.StringsKt.toDoubleOrNull (invented).
package app.search;

public final class DoubleParser {
    private DoubleParser() {
    }

    public static Double parse(String s) {
        return kotlin.text.StringsKt.toDoubleOrNull(s);
    }
}
