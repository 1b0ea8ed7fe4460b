// Stand-in for Compose ui-unit's Dp (boxed) and its statics (g3.ba_2 under its R8 name): equals (new_) and
// compareTo (for_) of dp values.
package g3;

public class ba_2 implements Comparable<ba_2> {
    /** the dp value */
    public final float goto_;

    public ba_2() {
        this(0f);
    }

    public ba_2(int value) {
        this((float) value);
    }

    public ba_2(float value) {
        this.goto_ = value;
    }

    /** Dp.equals(a, b) */
    public static boolean new_(float a0, float a1) {
        return Float.compare(a0, a1) == 0;
    }

    /** Dp.compareTo(a, b) */
    public static int for_(float a0, float a1) {
        return Float.compare(a0, a1);
    }

    @Override
    public int compareTo(ba_2 other) {
        return Float.compare(goto_, other.goto_);
    }

    /** Boxed Dps are equal when their values are. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ba_2 && Float.compare(goto_, ((ba_2) other).goto_) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(goto_);
    }
}
