// Stand-in for kotlin.text.MatchResult under its R8 name: wraps the real one; for_() = groupValues.
package mb;

import kotlin.text.MatchResult;

public class b {
    public final MatchResult match;

    public b(MatchResult match) {
        this.match = match;
    }

    public a_2 for_() {
        return new a_2(match.getGroupValues());
    }

    public String getValue() {
        return match.getValue();
    }
}
