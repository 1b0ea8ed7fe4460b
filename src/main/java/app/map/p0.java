package app.map;

/**
 * The app's restart lambdas over one callback (an R8 lambda group, app.map.p0), by kind: 7 composes the media
 * screen's permission prompt again (MediaComposablesKt.PermissionRationale); the home screens' kinds are
 * AgreementScreenContent's (the same group's readable name).
 */
public class p0 extends AgreementScreenContent {
    public p0(db.l_2 callback, int changed, int kind) {
        super(callback, changed, kind);
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 7) {
            return super.invoke(composer, changedArg);
        }
        app.media2.MediaComposablesKt.PermissionRationale(callback, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
