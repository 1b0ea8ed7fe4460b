// Stand-in for kotlin.UByteArray under its R8 name (a boxed unsigned value): goto_ holds the bits.
package pa;

public final class h_2 {
    public final byte[] goto_;

    public h_2(byte[] value) {
        this.goto_ = value;
    }
}
