package t8;

/** The app's lambda group t8.j_2. Case 2: GroupHeader's restart scope (runs it again with the same arguments). */
public final class j_2 implements db.i_2 {
    public final String text;
    public final db.l_2 onClick;
    public final int changed;
    public final int kind;

    public j_2(String text, db.l_2 onClick, int changed, int kind) {
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        app.media2.MediaComposablesKt.GroupHeader(text, onClick, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
