// Stand-in for Compose ui res (stringResource) under an invented name: hands on to ju.o_2.
package resources;

public final class StringResources {
    private StringResources() {
    }

    /** stringResource(id). */
    public static String getString(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }

    /** kotlin Regex.find's helper: the next match from index from, or null. */
    public static app.search.RegexMatch findMatch(java.util.regex.Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new app.search.RegexMatch(matcher, input) : null;
    }
}
