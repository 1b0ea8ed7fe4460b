package b0;

/**
 * The app's R8 lambda group b0.u_2: one-argument setters of one state, by case (the flight screen, DroneScreenKt):
 * 11 the radar button's bounds (the obstacle overlay's anchor), 13 the telemetry item whose detail sheet opens,
 * 14 the status centre's open flag, 15 the HUD's insets; the settings panel's section tab (22, its SectionUpdate).
 * Each writes its argument into the state.
 */
public class u_2 implements app.coroutines.flow.UnaryFunction {
    public final w0.v0_2 state;
    public final int kind;

    public u_2(w0.v0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 11:
            case 13:
            case 14:
            case 15:
            case 22:
                state.setValue(value);
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("b0.u_2 case " + kind);
        }
    }
}
