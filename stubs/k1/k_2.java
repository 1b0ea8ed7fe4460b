// Stand-in for Compose ui's Modifier (androidx.compose.ui.Modifier), the one Modifier type: the invented twins
// (ui.Modifier2, modifier.Modifier2 ...) extend it and every modifier value implements them all (k1.AnyModifier).
// A modifier is a chain of elements kept for a run to read (click handlers); it lays out and draws nothing.
package k1;

import java.util.List;

public interface k_2 {
    /** then(other) */
    default k_2 else_(k_2 other) {
        return then(other);
    }

    /** then(other), under its readable name. */
    default AnyModifier then(k_2 other) {
        return Combined.of(this, other);
    }

    /** The elements of this chain, outermost first. */
    default List<k_2> elements() {
        return java.util.Collections.singletonList(this);
    }
}
