// Stand-in for a MatchResult's groupValues list under an R8 name.
package mb;

import java.util.AbstractList;
import java.util.List;

public final class a_2 extends AbstractList<String> {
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
