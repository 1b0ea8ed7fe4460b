// Stand-in for kotlin.ranges.IntProgressionIterator under its R8 name: break_ = hasNext.
package jb;

public final class ba_2 extends kotlin.collections.IntIterator {
    private final int finalElement;
    private final int step;
    public boolean break_;
    private int next;

    public ba_2(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.break_ = step > 0 ? first <= last : first >= last;
        this.next = break_ ? first : last;
    }

    @Override
    public boolean hasNext() {
        return break_;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!break_) throw new java.util.NoSuchElementException();
            break_ = false;
        } else {
            next += step;
        }
        return value;
    }
}
