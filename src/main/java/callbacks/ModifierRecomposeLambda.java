/*
 * Keeps the modifier and the changed and default flags of one trafficLight call, so that invoking
 * it with a composer calls trafficLight again with the same inputs. The changedArg it receives is
 * not read.
 */
package callbacks;

import app.home.HomeScreenKt3;

/** Restarts of composables over one modifier with defaults; kind 2: HomeScreenKt3.trafficLight. */
public final class ModifierRecomposeLambda implements app.coroutines.flow.BinaryFunction {
    public final int changed;
    public final int defaults;
    public final int kind;
    public final k1.k_2 modifier;

    public ModifierRecomposeLambda(int changed, int defaults, int kind, k1.k_2 modifier) {
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 2) {
            throw new IllegalStateException("ModifierRecomposeLambda kind " + kind);
        }
        // defaults passes through unchanged, while changed gets bit 0 set first; for example, 4
        // becomes 5.
        HomeScreenKt3.trafficLight(modifier, (w0.i_2) composer, w0.j_2.volatile_(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
