// Stand-in name for kotlin.text.MatchResult (kotlin's MatcherMatchResult): the lowest name (mb.b > Match > RegexMatch).
package app.search;

import java.util.regex.MatchResult;

public final class RegexMatch extends Match {
    public RegexMatch(MatchResult matcher, CharSequence input) {
        super(matcher, input);
    }
}
