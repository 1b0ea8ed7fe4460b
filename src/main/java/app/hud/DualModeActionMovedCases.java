package app.hud;

/**
 * DualModeAction's id 1 (HudOverlay.drawHud's restart), moved aside verbatim from DualModeAction.java (left out
 * until app.hud.HudOverlay comes in).
 */
final class DualModeActionMovedCases {
    public final int $changed;
    public final k1.k_2 modifier;
    public final long screen;
    public final int $r8$classId;
    public final boolean isDraw;
    public final pa.e_2 action;

    /**
     * action must be a db.d_2 here, because invoke casts it to that type for the drawHud call.
     */
    DualModeActionMovedCases(k1.k_2 modifier, long screen, boolean isDraw, db.d_2 action, int changed) {
        this.$r8$classId = 1;
        this.modifier = modifier;
        this.screen = screen;
        this.isDraw = isDraw;
        this.action = action;
        this.$changed = changed;
    }

    final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            default:
                db.d_2 drawOverlay = (db.d_2) this.action;
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = w0.j_2.volatile_(this.$changed | 1);
                HudOverlay.drawHud(this.modifier, this.screen, this.isDraw, drawOverlay, composer2, changedFlags2);
                break;
        }
        return pa.r_2.for_;
    }
}
