/*
 * Stores the arguments for one of two draw calls and replays them when invoked with a composer and
 * an Integer. Each constructor fixes the classId through its argument order. invoke casts the
 * shared action and modifier fields to the types its branch needs, so a value of the wrong type
 * fails with ClassCastException only when invoke runs. Both branches set the lowest bit of
 * $changed and pass it through w0.j_2.volatile_.
 */
package app.hud;

/**
 * One class for two calls. $r8$classId 0 draws RecordingButton; 1 is HudOverlay.drawHud's restart.
 */
public final class DualModeAction implements app.coroutines.flow.BinaryFunction {
    public final int $changed;
    public final k1.k_2 modifier;
    public final long screen;
    public final int $r8$classId;
    public final boolean isDraw;
    public final pa.e_2 action;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                db.l_2 recordingButtonView = (db.l_2) this.action;
                w0.i_2 composer = (w0.i_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags = w0.j_2.volatile_(this.$changed | 1);
                HudComponents.RecordingButton(this.isDraw, this.screen, recordingButtonView, this.modifier, composer, changedFlags);
                break;
            default:
                db.d_2 drawOverlay = (db.d_2) this.action;
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = w0.j_2.volatile_(this.$changed | 1);
                // Here modifier must be a modifier.Modifier2 and the composer an
                // app.compose2.Composer, narrower than the k1.k_2 and w0.i_2 types that the fields
                // and parameters declare.
                HudOverlay.drawHud((modifier.Modifier2) this.modifier, this.screen, this.isDraw,
                        (app.coroutines.flow.UnaryFunction) drawOverlay, (app.compose2.Composer) composer2, changedFlags2);
                break;
        }
        return pa.r_2.for_;
    }

    public DualModeAction(boolean isDraw, long screen, db.l_2 action, k1.k_2 modifier, int changed) {
        this.$r8$classId = 0;
        this.isDraw = isDraw;
        this.screen = screen;
        this.action = action;
        this.modifier = modifier;
        this.$changed = changed;
    }
    public DualModeAction(k1.k_2 modifier, long screen, boolean isDraw, db.d_2 action, int changed) {
        this.$r8$classId = 1;
        this.modifier = modifier;
        this.screen = screen;
        this.isDraw = isDraw;
        this.action = action;
        this.$changed = changed;
    }
}
