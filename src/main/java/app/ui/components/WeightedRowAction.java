/*
 * Replays one stored call to AlertComposables.Panel as a two-argument function, passing target,
 * both weights and color through unchanged.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeightedRowAction implements app.coroutines.flow.BinaryFunction {

    public final k1.k_2 target;

    public final float startWeight;

    public final float endWeight;

    public final e1.ne color;

    public final int startIndex;

    public final int endIndex;


    public WeightedRowAction(k1.k_2 target, float f, float f2, e1.ne color, int i, int i2) {
        this.target = target;
        this.startWeight = f;
        this.endWeight = f2;
        this.color = color;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Needs a w0.i_2 as the first argument and a non-null Integer as the second, although the
        // Integer's value is never used.
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        // startIndex has bit 0 forced on before volatile_; for example, 4 becomes 5. endIndex goes
        // through unchanged as Panel's last argument.
        int memoizedTimerBase = w0.j_2.volatile_(this.startIndex | 1);
        AlertComposables.Panel(this.target, this.startWeight, this.endWeight, this.color, composer, memoizedTimerBase, this.endIndex);
        return Unit.INSTANCE;
    }

}
