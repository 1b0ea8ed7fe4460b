package app.map;

/** The app's lambda group app.map.p0. Case 7: PermissionRationale's restart scope (runs it again with the same arguments). */
public final class p0 implements db.i_2 {
    public final db.l_2 onPermissionResult;
    public final int changed;
    public final int kind;

    public p0(db.l_2 onPermissionResult, int changed, int kind) {
        this.onPermissionResult = onPermissionResult;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        app.media2.MediaComposablesKt.PermissionRationale(onPermissionResult, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
