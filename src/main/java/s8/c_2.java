package s8;

/** The app's lambda group s8.c_2: showSelectionActions' restart scope (runs it again with the same arguments). */
public final class c_2 implements db.i_2 {
    public final int count;
    public final int changed;
    public final db.l_2 onDelete;
    public final db.l_2 onCancel;

    public c_2(int count, int changed, db.l_2 onDelete, db.l_2 onCancel) {
        this.count = count;
        this.changed = changed;
        this.onDelete = onDelete;
        this.onCancel = onCancel;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        app.media2.MediaComposablesKt.showSelectionActions(count, onDelete, onCancel, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
