// Stand-in for kotlin.ranges.IntRange under its R8 name (a jb.ly_2); catch_ = IntRange.EMPTY. Below it:
// ranges.IntRange, ranges.ClosedIntRange.
package jb;

public class ja_2 extends ranges.IntSpan {
    public static final ja_2 catch_ = new ja_2(1, 0);

    public ja_2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public ja_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    public boolean contains(int value) {
        return goto_ <= value && value <= this_;
    }

    @Override
    public String toString() {
        return goto_ + ".." + this_;
    }
}
