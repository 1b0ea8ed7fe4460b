package app.map;

/**
 * The app's restart lambdas over one callback (an R8 lambda group, app.map.p0), by kind: 7 composes the media
 * screen's permission prompt again (MediaComposablesKt.PermissionRationale). AgreementScreenContent is the same
 * group's readable name and adds the home screens' kinds.
 */
public class p0 implements app.coroutines.flow.BinaryFunction {
    public final db.l_2 callback;
    public final int changed;
    public final int kind;

    public p0(db.l_2 callback, int changed, int kind) {
        this.callback = callback;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 7) {
            throw new IllegalStateException("p0 kind " + kind);
        }
        app.media2.MediaComposablesKt.PermissionRationale(callback, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
