// Stand-in for kotlin.ranges.IntProgression under its R8 name (the real one's iterator cannot be replaced):
// goto_ = first, this_ = last (already moved onto the step grid), break_ = step (also as first / last / step);
// its iterator is a jb.ba_2. Below it: ranges.IntSpan, jb.ja_2.
package jb;

import java.util.Iterator;

public class ly_2 implements Iterable<Integer>, kotlin.jvm.internal.markers.KMappedMarker {
    public final int goto_;
    public final int this_;
    public final int break_;
    public final int first;
    public final int last;
    public final int step;

    public ly_2(int start, int endInclusive, int step) {
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        if (step == Integer.MIN_VALUE) throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        this.goto_ = start;
        this.this_ = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.break_ = step;
        this.first = goto_;
        this.last = this_;
        this.step = step;
    }

    public boolean isEmpty() {
        return break_ > 0 ? goto_ > this_ : goto_ < this_;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new ba_2(goto_, this_, break_);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ly_2)) return false;
        ly_2 r = (ly_2) o;
        return isEmpty() && r.isEmpty() || goto_ == r.goto_ && this_ == r.this_ && break_ == r.break_;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * goto_ + this_) + break_;
    }

    @Override
    public String toString() {
        return break_ > 0 ? goto_ + ".." + this_ + " step " + break_ : goto_ + " downTo " + this_ + " step " + -break_;
    }
}
