package b0;

/**
 * The app's R8 lambda group b0.y0_2: the flight HUD's effects that re-arm the throttle category warning
 * (DroneScreenKt.showFlightHud), by case. 1 (keyed on link and armed state): once the link is lost or the vehicle
 * disarms, the warning is hidden and may show again. 2 (keyed on the vehicle's uid): another vehicle resets it the
 * same way and remembers the new uid.
 */
public class y0_2 implements app.coroutines.flow.BinaryFunction {
    public final w0.s2_2 first;
    public final Object second;
    public final w0.v0_2 visible;
    public final w0.v0_2 shown;
    public final int kind;

    public y0_2(w0.s2_2 first, Object second, w0.v0_2 visible, w0.v0_2 shown, kotlin.coroutines.Continuation completion,
            int kind) {
        this.first = first;
        this.second = second;
        this.visible = visible;
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        switch (kind) {
            case 1:
                if (!(Boolean) first.getValue() || !(Boolean) ((w0.s2_2) second).getValue()) {
                    visible.setValue(Boolean.FALSE);
                    shown.setValue(Boolean.FALSE);
                }
                return pa.r_2.for_;
            case 2: {
                w0.v0_2 last = (w0.v0_2) second;
                Object uid = first.getValue();
                if (!java.util.Objects.equals(uid, last.getValue())) {
                    last.setValue(uid);
                    visible.setValue(Boolean.FALSE);
                    shown.setValue(Boolean.FALSE);
                }
                return pa.r_2.for_;
            }
            default:
                throw new IllegalStateException("b0.y0_2 case " + kind);
        }
    }
}
