// Stand-in for kotlin.UInt under its R8 name (a boxed unsigned value): goto_ holds the bits.
package pa;

public final class i_2 {
    public final int goto_;

    public i_2(int value) {
        this.goto_ = value;
    }
}
