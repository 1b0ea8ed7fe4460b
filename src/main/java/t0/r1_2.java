/*
 * Captures a modifier, a thickness, a color and two flag ints, so that invoke can call p3_2.new_
 * again with them.
 */
package t0;

public final class r1_2 implements app.coroutines.flow.BinaryFunction {
    public final k1.k_2 goto_;
    public final float this_;
    public final long break_;
    public final int catch_;
    public final int class_;

    public r1_2(k1.k_2 modifier, float thickness, long color, int changed, int defaults) {
        this.goto_ = modifier;
        this.this_ = thickness;
        this.break_ = color;
        this.catch_ = changed;
        this.class_ = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        w0.i_2 composer = (w0.i_2) o;
        // OR-ing 1 sets bit 0 whatever catch_ held (4 becomes 5) before volatile_ runs; o1 is
        // ignored.
        int changed = w0.j_2.volatile_(catch_ | 1);
        p3_2.new_(goto_, this_, break_, composer, changed, class_);
        return pa.r_2.for_;
    }
}
