// Stand-in name for a kotlin MatchResult's groupValues list: the lowest name, a mb.a_2.
package app.search;

import java.util.List;

public final class MatchGroups extends mb.a_2 {
    public MatchGroups(List<String> values) {
        super(values);
    }
}
