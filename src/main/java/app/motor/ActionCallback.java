package app.motor;

/**
 * One-argument callbacks over a held state (an R8 lambda group of the app); kind, fixed at construction, picks the
 * body. Kind 6: the obstacle HUD's size callback (ObstacleHud's onSizeChanged), which keeps the measured size in
 * the state as the boxed packed long the radar drawer reads.
 */
public final class ActionCallback implements app.coroutines.flow.UnaryFunction {
    public final w0.v0_2 $state;
    public final int kind;

    public ActionCallback(w0.v0_2 state, int kind) {
        this.$state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 6:
            default: {
                long packed = arg instanceof androidx.compose.ui.unit.IntSize
                        ? ((androidx.compose.ui.unit.IntSize) arg).getPackedValue()
                        : ((Number) arg).longValue();
                this.$state.setValue(new q1.o_2(packed));
                return pa.r_2.for_;
            }
        }
    }
}
