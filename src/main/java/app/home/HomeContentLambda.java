/*
 * Restart lambda that re-invokes HomeScreenKt3.statusItem with the captured resource id, label and
 * error flag. It passes the first flag word with bit 0 forced on through w0.j_2.volatile_ and the
 * second flag word unchanged.
 */
package app.home;

public final class HomeContentLambda implements app.coroutines.flow.BinaryFunction {
    public final int resId;
    public final String label;
    public final boolean $errored;
    public final int $changed;
    public final int $changed1;

    public HomeContentLambda(int resId, String label, boolean errored, int changed, int changed1) {
        this.resId = resId;
        this.label = label;
        this.$errored = errored;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        HomeScreenKt3.statusItem(this.resId, this.label, this.$errored, composer, w0.j_2.volatile_(this.$changed | 1), this.$changed1);
        return pa.r_2.for_;
    }
}
