/*
 * Wraps a float value, an enabled flag and a change callback so that a later two-argument call can
 * draw PowerScreenKt.ApvCalcCard with them.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatActionLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function1 onValueChange;
    public final /* synthetic */ float value;

    public FloatActionLambda(float value, boolean enabled, Function1 onValueChange, int changed) {
        this.value = value;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 it = (w0.i_2) obj;
        ((Number) obj2).intValue();
        // The integer argument and the constructor's changed argument are both ignored, and the
        // call always passes a flag of 1.
        PowerScreenKt.ApvCalcCard(this.value, this.enabled, (db.d_2) this.onValueChange, it, w0.j_2.volatile_(1));
        return Unit.INSTANCE;
    }
}
