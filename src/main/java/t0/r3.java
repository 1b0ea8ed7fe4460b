/*
 * Value holder for a bounded flag, a radius and a color. equals requires all three to match,
 * comparing the radius with g3.ba_2.new_ and the color with r1.n_2.case_. for_ builds an m1_2 from
 * the source and these values, with an l1_2 producer that refers back to this instance.
 */
package t0;

public final class r3 implements m.x0_2 {
    public final boolean for_;
    public final float new_;
    public final long try_;

    public r3(boolean bounded, float radius, long color) {
        this.for_ = bounded;
        this.new_ = radius;
        this.try_ = color;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof r3) {
            r3 other = (r3) o;
            boolean otherBounded = other.for_;
            if (this.for_ == otherBounded && g3.ba_2.new_(new_, other.new_)) {
                return r1.n_2.case_(try_, other.try_);
            }
        }
        return false;
    }

    @Override
    public final j2.b for_(q.d_2 source) {
        l1_2 colorProducer = new l1_2(1, this);
        return new m1_2(source, for_, new_, colorProducer);
    }

    @Override
    public final int hashCode() {
        // The bounded hash times 31 is combined with the radius and 961 by a5.ly_2.for_, and the
        // color's Long hash is added afterwards.
        int result = a5.ly_2.for_(Boolean.hashCode(this.for_) * 31, new_, 961);
        int colorBase = r1.n_2.const_;
        return Long.hashCode(try_) + result;
    }
}
