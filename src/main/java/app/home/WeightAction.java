/*
 * Restart callback that re-runs SlamState.update with the stored weight and step on the given
 * composer, using changed flags derived from 1, and returns Unit.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.lang.Unit;

public final class WeightAction implements BinaryFunction {
    public final float weight;
    public final int step;

    public WeightAction(int step, float weight, int i2) {
        this.weight = weight;
        this.step = step;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = ComposerKt.updateChangedFlags(1);
        SlamState.update(weight, this.step, composer, changed);
        return Unit.INSTANCE;
    }
}
