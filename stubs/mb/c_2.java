// Stand-in for kotlin.text.Regex under its R8 name (the real class is final): hands on to kotlin.text.Regex
// and gives its match results as mb.b.
package mb;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public class c_2 {
    public final Regex regex;

    public c_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** matchEntire */
    public b new_(CharSequence input) {
        MatchResult m = regex.matchEntire(input);
        return m == null ? null : new b(m);
    }

    /** find */
    public b find(CharSequence input) {
        MatchResult m = regex.find(input, 0);
        return m == null ? null : new b(m);
    }

    /** replace(input, "") */
    public String case_(CharSequence input) {
        return regex.replace(input, "");
    }

    /** replace(input, transform): the transform gets each match as mb.b */
    public String else_(CharSequence input, Function1 transform) {
        return regex.replace(input, m -> (CharSequence) transform.invoke(new b(m)));
    }

    @Override
    public String toString() {
        return regex.toString();
    }
}
