package app.text;

/**
 * R8-outlined log builder: prefix, the number, then suffix.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder start(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
