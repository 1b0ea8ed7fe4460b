// Stand-in for kotlin.ranges.ClosedFloatRange under its R8 name (kotlin's is internal): a float range a..b.
package jb;

public final class o_2 implements v_2 {
    private final float start;
    private final float end;

    public o_2(float start, float endInclusive) {
        this.start = start;
        this.end = endInclusive;
    }

    @Override
    public Comparable getStart() {
        return start;
    }

    @Override
    public Comparable getEndInclusive() {
        return end;
    }

    @Override
    public boolean lessThanOrEquals(Comparable a, Comparable b) {
        return (Float) a <= (Float) b;
    }

    @Override
    public boolean contains(Comparable value) {
        float v = (Float) value;
        return v >= start && v <= end;
    }

    @Override
    public boolean isEmpty() {
        return !(start <= end);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof o_2 && (isEmpty() && ((o_2) o).isEmpty() || start == ((o_2) o).start && end == ((o_2) o).end);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * Float.hashCode(start) + Float.hashCode(end);
    }

    @Override
    public String toString() {
        return start + ".." + end;
    }
}
