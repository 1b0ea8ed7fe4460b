// Stand-in for Compose ui's Modifier.Companion (the empty modifier), k1.h_2.for_; the invented ModifierFactory
// names are its twins.
package k1;

import java.util.Collections;
import java.util.List;

public final class h_2 implements AnyModifier, AnyModifierFactory {
    public static final h_2 for_ = new h_2();

    private h_2() {
    }

    @Override
    public k_2 else_(k_2 other) {
        return other;
    }

    @Override
    public AnyModifier then(k_2 other) {
        return Combined.of(this, other);
    }

    @Override
    public List<k_2> elements() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
