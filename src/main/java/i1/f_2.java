package i1;

/**
 * An R8 lambda group of the app (i1.f_2) over a bounds callback; kind fixed at construction. The HUD's radar button
 * (HudComponents.IconAction) reports its bounds so the obstacle overlay can anchor to it: kind 7 is its
 * DisposableEffect (when the button leaves, the callback gets null), kind 8 its onGloballyPositioned (the callback
 * gets the button's bounds in the root, a q1.v_2 Rect).
 */
public class f_2 implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final db.d_2 onBounds;

    public f_2(int kind, db.d_2 onBounds) {
        this.kind = kind;
        this.onBounds = onBounds;
    }

    @Override
    public Object invoke(Object arg) {
        if (this.kind == 7) {
            db.d_2 onBounds = this.onBounds;
            return (w0.b0_2) () -> onBounds.invoke(null);
        }
        // kind 8
        this.onBounds.invoke(h2.s_2.else_((h2.p_2) arg));
        return pa.r_2.for_;
    }
}
