// Stand-in name for kotlin.text.MatchResult (kotlin's MatcherMatchResult): the lowest name, a mb.b.
package app.search;

import java.util.regex.MatchResult;

public final class RegexMatch extends mb.b {
    public RegexMatch(MatchResult matcher, CharSequence input) {
        super(matcher, input);
    }
}
