package app.map;

/**
 * The app's one-state callbacks (an R8 lambda group), by kind: 4 closes the map's change-altitude slider (its
 * flag false); 22 / 23 pick the arming guide's ARM / KILL tab; 24 starts the auto flight now (its flag true);
 * 25 / 26 leave the guide's page (back and close: no page, the guide's entry view).
 */
public final class StateResetAction implements app.coroutines.flow.NullaryFunction {
    public final w0.v0_2 state;
    public final int kind;

    public StateResetAction(w0.v0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                state.setValue(Boolean.FALSE);
                break;
            case 22:
                state.setValue(app.home.ArmState.ARM);
                break;
            case 23:
                state.setValue(app.home.ArmState.KILL);
                break;
            case 24:
                state.setValue(Boolean.TRUE);
                break;
            case 25:
            case 26:
                state.setValue(null);
                break;
            default:
                throw new IllegalStateException("StateResetAction kind " + kind);
        }
        return pa.r_2.for_;
    }
}
