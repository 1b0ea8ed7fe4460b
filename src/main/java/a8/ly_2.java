package a8;

/**
 * The app's option-select lambdas (an R8 lambda group), by kind: 28 picks the feedback form's frequency chip
 * (stores its option in the frequency state).
 */
public final class ly_2 implements db.l_2 {
    public final int kind;
    public final Object option;
    public final Object state;

    public ly_2(int kind, Object option, Object state) {
        this.kind = kind;
        this.option = option;
        this.state = state;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        if (kind != 28) {
            throw new IllegalStateException("ly_2 kind " + kind);
        }
        ((w0.v0_2<Object>) state).setValue(option);
        return pa.r_2.for_;
    }
}
