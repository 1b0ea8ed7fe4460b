package app.home;

/** The media viewer's delete button (kind 7): hands the shown entry to onDelete. */
public final class b0_2 implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final db.d_2 onDelete;
    public final Object entry;

    public b0_2(int kind, db.d_2 onDelete, Object entry) {
        this.kind = kind;
        this.onDelete = onDelete;
        this.entry = entry;
    }

    @Override
    public Object invoke() {
        onDelete.invoke(entry);
        return pa.r_2.for_;
    }
}
