// Stand-in for Compose ui's CombinedModifier: two modifier chains, outer first.
package k1;

import java.util.ArrayList;
import java.util.List;

public final class Combined implements AnyModifier {
    public final k_2 outer, inner;

    private Combined(k_2 outer, k_2 inner) {
        this.outer = outer;
        this.inner = inner;
    }

    /**
     * A null side counts as the empty modifier here, where Compose's then takes no null.
     */
    public static AnyModifier of(k_2 outer, k_2 inner) {
        if (outer == null || outer == h_2.for_) {
            return inner == null ? h_2.for_ : (AnyModifier) inner;
        }
        if (inner == null || inner == h_2.for_) {
            return (AnyModifier) outer;
        }
        return new Combined(outer, inner);
    }

    @Override
    public List<k_2> elements() {
        ArrayList<k_2> out = new ArrayList<>(outer.elements());
        out.addAll(inner.elements());
        return out;
    }
}
