// Stand-in for kotlin.ULong under its R8 name (a boxed unsigned value): goto_ holds the bits.
package pa;

public final class k_2 {
    public final long goto_;

    public k_2(long value) {
        this.goto_ = value;
    }
}
