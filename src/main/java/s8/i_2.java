package s8;

/** The app's lambda group s8.i_2. Case 1: FilterChip's restart scope (runs it again with the same arguments). */
public final class i_2 implements db.i_2 {
    public final String label;
    public final boolean selected;
    public final db.l_2 onClick;
    public final int changed;
    public final int kind;

    public i_2(String label, boolean selected, db.l_2 onClick, int changed, int kind) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        app.media2.MediaComposablesKt.FilterChip(label, selected, onClick, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
