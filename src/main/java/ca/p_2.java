package ca;

/** The app's lambda group ca.p_2. Case 21: MediaScreen's restart scope (runs it again with the same arguments). */
public final class p_2 implements db.i_2 {
    public final db.l_2 onBack;
    public final db.i_2 showMessage;
    public final int changed;
    public final int kind;

    public p_2(db.l_2 onBack, db.i_2 showMessage, int changed, int kind) {
        this.onBack = onBack;
        this.showMessage = showMessage;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        app.media2.MediaComposablesKt.MediaScreen(w0.j_2.volatile_(changed | 1), onBack, showMessage, (w0.i_2) composer);
        return pa.r_2.for_;
    }
}
