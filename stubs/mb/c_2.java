// Stand-in for kotlin.text.Regex under its R8 name (the real class is final): a java.util.regex.Pattern whose
// matches come out as app.search.RegexMatch (a mb.b). Below it: app.search.c_2.
package mb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public class c_2 {
    public final Pattern nativePattern;

    public c_2(String pattern) {
        this.nativePattern = Pattern.compile(pattern);
    }

    /** matchEntire */
    public b new_(CharSequence input) {
        Matcher m = nativePattern.matcher(input);
        return m.matches() ? new app.search.RegexMatch(m, input) : null;
    }

    /** matches (the whole input) */
    public boolean matches(CharSequence input) {
        return nativePattern.matcher(input).matches();
    }

    /** matchEntire */
    public app.search.RegexMatch matchWhole(CharSequence input) {
        return (app.search.RegexMatch) new_(input);
    }

    /** find */
    public b find(CharSequence input) {
        Matcher m = nativePattern.matcher(input);
        return m.find(0) ? new app.search.RegexMatch(m, input) : null;
    }

    /** replace(input, "") */
    public String case_(CharSequence input) {
        return nativePattern.matcher(input).replaceAll("");
    }

    /** replace(input, transform): the transform gets each match as a mb.b */
    public String else_(CharSequence input, Function1 transform) {
        Matcher m = nativePattern.matcher(input);
        StringBuilder out = new StringBuilder();
        int last = 0;
        while (m.find()) {
            out.append(input, last, m.start());
            out.append((CharSequence) transform.invoke(new app.search.RegexMatch(m.toMatchResult(), input)));
            last = m.end();
        }
        return out.append(input, last, input.length()).toString();
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
