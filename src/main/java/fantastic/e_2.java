package fantastic;

/** The app's lambda group fantastic.e_2: StatusMessage's restart scope (runs it again with the same arguments). */
public final class e_2 implements db.i_2 {
    public final String text;
    public final int changed;
    public final int defaults;
    public final boolean loading;

    public e_2(String text, int changed, int defaults, boolean loading) {
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
        this.loading = loading;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        app.media2.MediaComposablesKt.StatusMessage(text, loading, (w0.i_2) composer, w0.j_2.volatile_(changed | 1), defaults);
        return pa.r_2.for_;
    }
}
