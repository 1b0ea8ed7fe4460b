package app.map;

/** The orbit dialog's direction chips (kind 0): selecting a chip stores its direction (true = clockwise). */
public final class DirectionSelectAction implements app.coroutines.flow.NullaryFunction {
    public final boolean direction;
    public final w0.s2_2 clockwise;
    public final int kind;

    public DirectionSelectAction(boolean direction, w0.s2_2 clockwise, int kind) {
        this.direction = direction;
        this.clockwise = clockwise;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) throw new IllegalArgumentException("kind " + kind);
        ((w0.v0_2) clockwise).setValue(direction);
        return pa.r_2.for_;
    }
}
