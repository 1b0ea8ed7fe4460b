// Stand-in name for kotlin.text.Charsets (invented in this package): UTF_8 is the real one.
package app.search;

public final class Charsets {
    public static final java.nio.charset.Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
