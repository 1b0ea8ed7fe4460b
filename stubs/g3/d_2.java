// Stand-in for Compose ui-unit's IntSize (boxed) under its R8 name g3.d_2: for_ = the packed value (width in the
// high 32 bits, height in the low 32); the static for_(a, b) = equals of two packed values.
package g3;

public class d_2 {
    public final long for_;

    public d_2(long packedValue) {
        this.for_ = packedValue;
    }

    /** IntSize.equals-impl0(a, b) */
    public static boolean for_(long a, long b) {
        return a == b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && ((d_2) other).for_ == for_;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(for_);
    }
}
