// Stand-in for kotlin.UIntArray under its R8 name (a boxed unsigned value): goto_ holds the bits.
package pa;

public final class j_2 {
    public final int[] goto_;

    public j_2(int[] value) {
        this.goto_ = value;
    }
}
