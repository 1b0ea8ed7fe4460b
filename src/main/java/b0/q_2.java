package b0;

/**
 * The app's R8 lambda group of no-argument callbacks over one state, by case number (the callers pass it).
 * Case 3 (StatefulAction's nav item): runs the callback the state holds (rememberUpdatedState of onClick).
 */
public class q_2 implements app.coroutines.flow.NullaryFunction {
    public final w0.v0_2 state;
    public final int kind;

    public q_2(w0.v0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                ((db.l_2) state.getValue()).invoke();
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("b0.q_2 case " + kind);
        }
    }
}
