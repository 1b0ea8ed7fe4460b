/*
 * Restart lambda for HomeScreenKt.appIcon. Both type branches re-invoke it with the stored size
 * and flags from w0.j_2.volatile_(7); the constructor's first argument is not kept.
 */
package app.home;

public final class SizedContentLambda implements app.coroutines.flow.BinaryFunction {
    public final int $type;
    public final float size;

    public SizedContentLambda(int changed, float size, int type) {
        this.$type = type;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        switch (this.$type) {
            case 0:
                HomeScreenKt.appIcon(this.size, w0.j_2.volatile_(7), composer);
                break;
            default:
                HomeScreenKt.appIcon(this.size, w0.j_2.volatile_(7), composer);
                break;
        }
        return pa.r_2.for_;
    }
}
