package app.motor;

/**
 * A text field's change callback over one MutableState: the typed text becomes the state's value (kinds 24 and 25:
 * the companion's Wi-Fi SSID and password fields).
 */
public final class TextStateSetter implements db.d_2 {
    public final int kind;
    public final w0.v0_2 state;

    public TextStateSetter(w0.v0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object text) {
        switch (kind) {
            case 24:
            case 25:
                state.setValue((String) text);
                return pa.r_2.for_;
            default:
                throw new IllegalArgumentException("TextStateSetter kind " + kind);
        }
    }
}
