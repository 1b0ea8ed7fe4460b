package app.map;

/**
 * The orbit dialog's Execute click (kind 0): reads the dialog's states when pressed and hands onExecute the orbit as
 * the DO_ORBIT command takes it: radius (negative for counter-clockwise), speed, and the yaw mode's code.
 */
public final class EntryListActionListImpl implements db.l_2 {
    private final int kind;
    private final Object onExecute;
    private final Object clockwise;
    private final Object radius;
    private final Object speed;
    private final Object yawMode;

    public EntryListActionListImpl(Object onExecute, Object clockwise, Object radius, Object speed, Object yawMode,
            int kind) {
        this.kind = kind;
        this.onExecute = onExecute;
        this.clockwise = clockwise;
        this.radius = radius;
        this.speed = speed;
        this.yawMode = yawMode;
    }

    @Override
    public Object invoke() {
        float radiusMeters = ((Number) ((w0.s2_2) radius).getValue()).floatValue();
        boolean isClockwise = (Boolean) ((w0.s2_2) clockwise).getValue();
        ((db.j_2) onExecute).invoke(isClockwise ? radiusMeters : -radiusMeters, ((w0.s2_2) speed).getValue(),
                ((w0.s2_2) yawMode).getValue());
        return pa.r_2.for_;
    }
}
