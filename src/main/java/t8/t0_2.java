package t8;

/**
 * The app's lambda group t8.t0_2: MediaScreen's one-state actions. 18 closes the viewer (index null), 19 shows
 * or hides the viewer's telemetry subtitles, 20 closes the date picker, 21 drops the delete request, 22 opens the date
 * picker, 23 clears the date filter.
 */
public final class t0_2 implements app.coroutines.flow.NullaryFunction {
    public final w0.v0_2 state;
    public final int kind;

    public t0_2(w0.v0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 19:
                state.setValue(!(Boolean) state.getValue());
                break;
            case 20:
                state.setValue(Boolean.FALSE);
                break;
            case 22:
                state.setValue(Boolean.TRUE);
                break;
            default:
                // 18, 21 and 23 clear their state
                state.setValue(null);
                break;
        }
        return pa.r_2.for_;
    }
}
