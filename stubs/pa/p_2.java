// Stand-in for kotlin.UShort under its R8 name (a boxed unsigned value): goto_ holds the bits.
package pa;

public final class p_2 {
    public final short goto_;

    public p_2(short value) {
        this.goto_ = value;
    }
}
