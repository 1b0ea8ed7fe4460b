// Stand-in for media3's DecoderReuseEvaluation under its R8 name: whether a new format can keep the decoder.
package e5;

public final class e_2 {
    public final x4.i_2 oldFormat;
    public final x4.i_2 newFormat;
    public final boolean reused;

    public e_2(x4.i_2 oldFormat, x4.i_2 newFormat, boolean reused) {
        this.oldFormat = oldFormat;
        this.newFormat = newFormat;
        this.reused = reused;
    }
}
