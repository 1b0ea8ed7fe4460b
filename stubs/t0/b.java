// Stand-in for a Compose material3 internal composable-lambda group (t0.b under its R8 name). Case 8 (the
// animated text style's content, app/input/StyleInterpolator): runs the content with its scope under the
// provided colour and style.
package t0;

public class b implements db.i_2 {
    public final int kind;
    public final db.j_2 content;
    public final Object scope;

    public b(int kind, db.j_2 content, Object scope) {
        this.kind = kind;
        this.content = content;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object c, Object changed) {
        w0.i_2 composer = (w0.i_2) c;
        int flags = (Integer) changed;
        if (composer.j(flags & 1, (flags & 3) != 2)) {
            content.invoke(scope, composer, 0);
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
