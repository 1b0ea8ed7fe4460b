package b0;

/**
 * The app's R8 lambda group of no-argument callbacks over one state, by case number (the callers pass it).
 * Case 3 (StatefulAction's nav item): runs the callback the state holds (rememberUpdatedState of onClick).
 * The flight screen's (DroneScreenKt) one-flag actions: 13, 18, 23, 27, 28 set their flag (status details,
 * reboot dialog, menu, PIP minimized), 12, 16, 17, 19, 20, 21, 22, 29 clear it; 15 closes the detail sheet
 * (null); 24, 25, 26 swap the video and the map (video primary flips).
 * The settings panel's (SettingsScreenContent, its StateAction): 9 opens the chosen section, 10 goes back to the
 * section picker ("select"), 11 closes the parameter editor (null).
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
            case 13:
            case 18:
            case 23:
            case 27:
            case 28:
                state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 12:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 29:
                state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 9:
                state.setValue("section");
                return pa.r_2.for_;
            case 10:
                state.setValue("select");
                return pa.r_2.for_;
            case 11:
            case 15:
                state.setValue(null);
                return pa.r_2.for_;
            case 24:
            case 25:
            case 26:
                state.setValue(!((Boolean) state.getValue()));
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("b0.q_2 case " + kind);
        }
    }
}
