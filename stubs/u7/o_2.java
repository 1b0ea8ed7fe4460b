// Stand-in for media3's FormatHolder under its R8 name: break_ holds the format read from the stream.
package u7;

public final class o_2 {
    public x4.i_2 break_;
}
