// Stand-in for kotlin.UByte under its R8 name (a boxed unsigned value): goto_ holds the bits.
package pa;

public final class g_2 {
    public final byte goto_;

    public g_2(byte value) {
        this.goto_ = value;
    }
}
