// Stand-in for kotlin.text.MatchResult under its R8 name: one match of a java.util.regex.Matcher.
// for_() = groupValues. Below it: app.search.RegexMatch.
package mb;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;

public class b implements ne {
    public final MatchResult matcher;
    public final CharSequence input;

    public b(MatchResult matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** groupValues: "" for a group that did not take part */
    public a_2 for_() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String g = matcher.group(i);
            values.add(g == null ? "" : g);
        }
        return new app.search.MatchGroups(values);
    }

    public a_2 groups() {
        return for_();
    }

    public a_2 getGroups() {
        return for_();
    }

    public a_2 getGroupValues() {
        return for_();
    }

    public String getValue() {
        return matcher.group();
    }
}
