package app.compose2;

import app.hud.HudComponents;

/**
 * An R8 lambda group of the app's restarts over one value (kind fixed at construction). Kind 1:
 * HudComponents.VehicleColorDot's restart (the vehicle's system id).
 */
public final class p2_2 implements app.coroutines.flow.BinaryFunction {
    public final int changed;
    public final int kind;
    public final Object value;

    public p2_2(int changed, int kind, Object value) {
        this.changed = changed;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 1:
            default:
                HudComponents.VehicleColorDot((Integer) this.value, (w0.i_2) composer, w0.j_2.volatile_(this.changed | 1));
                return pa.r_2.for_;
        }
    }
}
