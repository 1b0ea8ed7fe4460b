package b0;

/**
 * An R8 lambda group of the app (b0.ly_2), three-argument. Kind 11: the gimbal touch overlay's first transform
 * handler (HudComponents.MapOverlay), which does nothing; the overlay replaces it with its own on composition.
 * Other kinds are rebuilt with their callers (DroneScreenKt's bodyContent is kind 6).
 */
public class ly_2 implements app.coroutines.flow.TernaryFunction {
    public final int kind;

    public ly_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object centroid, Object pan, Object zoom) {
        if (this.kind != 11) {
            throw new IllegalStateException("b0.ly_2 kind " + this.kind + " is not rebuilt yet");
        }
        return pa.r_2.for_;
    }
}
