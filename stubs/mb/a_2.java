// Stand-in for a kotlin MatchResult's groupValues list under an R8 name. Below it: app.search.MatchGroups.
package mb;

import java.util.AbstractList;
import java.util.List;

public class a_2 extends AbstractList<String> {
    private final List<String> values;

    public a_2(List<String> values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
