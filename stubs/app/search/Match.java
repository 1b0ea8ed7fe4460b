// Stand-in name for kotlin.text.MatchResult (invented): between mb.b and RegexMatch.
package app.search;

import java.util.regex.MatchResult;

public class Match extends mb.b {
    public Match(MatchResult matcher, CharSequence input) {
        super(matcher, input);
    }
}
