package b0;

/**
 * The app's R8 lambda group of draw blocks over one colour (the stub said material3, but its caller builds it as
 * (kind, color) and hands it to Canvas as the onDraw), by kind: 7 (HudComponents.VehicleColorDot) fills the canvas
 * with a circle of the vehicle's colour (drawCircle with its default radius and centre: the canvas's own).
 */
public class ba_2 implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final long color;

    public ba_2(int kind, long color) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public Object invoke(Object drawScope) {
        if (kind != 7) {
            throw new IllegalStateException("ba_2 kind " + kind);
        }
        t1.e_2.w((t1.e_2) drawScope, color, 0.0f, 0L, null, 126);
        return pa.r_2.for_;
    }
}
