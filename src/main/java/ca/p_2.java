/*
 * Calls one of three composables again with the arguments saved when the lambda was built. Kinds
 * 27 and 28 call the HUD composables with the stored modifier and the value field cast to their
 * parameter type. Any other kind calls MediaScreen with onBack and showMessage. Each call passes
 * the saved changed flags with bit 0 set, through w0.j_2.volatile_.
 */
package ca;

/**
 * The app's lambda group ca.p_2. Case 21: MediaScreen's restart scope (runs it again with the same arguments).
 * Cases 27 and 28: the HUD's radar button (HudComponents.IconAction) and gimbal touch overlay (MapOverlay) restarts.
 */
public final class p_2 implements db.i_2 {
    public final db.l_2 onBack;
    public final db.i_2 showMessage;
    public final int changed;
    public final int kind;
    public final k1.k_2 modifier;
    /**
     * Holds onBoundsChanged for kind 27 or the aspect ratio for kind 28, and stays null in the
     * MediaScreen form.
     */
    public final Object value;

    public p_2(db.l_2 onBack, db.i_2 showMessage, int changed, int kind) {
        this.onBack = onBack;
        this.showMessage = showMessage;
        this.changed = changed;
        this.kind = kind;
        // The MediaScreen form leaves modifier and value null, because its call reads neither of
        // them.
        this.modifier = null;
        this.value = null;
    }

    /** Case 27: IconAction(modifier, onBoundsChanged). */
    public p_2(k1.k_2 modifier, db.d_2 onBoundsChanged, int changed, int kind) {
        this.onBack = null;
        this.showMessage = null;
        this.changed = changed;
        this.kind = kind;
        this.modifier = modifier;
        this.value = onBoundsChanged;
    }

    /** Case 28: MapOverlay(modifier, aspectRatio). */
    public p_2(k1.k_2 modifier, Float aspectRatio, int changed, int kind) {
        this.onBack = null;
        this.showMessage = null;
        this.changed = changed;
        this.kind = kind;
        this.modifier = modifier;
        this.value = aspectRatio;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Only 27 and 28 are tested; every other kind falls through to MediaScreen. A constructor
        // form paired with the wrong kind passes nulls or throws ClassCastException on the cast of
        // value.
        if (kind == 27) {
            // Bit 0 is set on the saved flags; for example, a stored 6 becomes 7.
            app.hud.HudComponents.IconAction(modifier, (db.d_2) value, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
            return pa.r_2.for_;
        }
        if (kind == 28) {
            app.hud.HudComponents.MapOverlay(modifier, (Float) value, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
            return pa.r_2.for_;
        }
        app.media2.MediaComposablesKt.MediaScreen(w0.j_2.volatile_(changed | 1), onBack, showMessage, (w0.i_2) composer);
        return pa.r_2.for_;
    }
}
