package app.ui;

/**
 * The app's value-change lambdas over one state (an R8 lambda group), by kind: 26 and 27 take a text field's new
 * text (the feedback form's title and detail), 28 and 29 a switch's new checked value (attach screenshot, attach
 * log); each stores the new value in the state.
 */
public final class u_2 implements db.d_2 {
    public final app.compose2.v0_2 state;
    public final int kind;

    public u_2(app.compose2.v0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        switch (kind) {
            case 26:
            case 27:
                state.setValue((String) value);
                return pa.r_2.for_;
            case 28:
            case 29:
                state.setValue((Boolean) value);
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("u_2 kind " + kind);
        }
    }
}
