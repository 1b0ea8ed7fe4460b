// Stand-in for media3's MediaCodecVideoRenderer under its R8 name. The stand-in player decodes nothing, so
// the hooks subclasses override are called only when a format or sample is fed to the renderer:
// u = onInputFormatChanged, v = onOutputFormatChanged, z = onQueueInputBuffer.
package s5;

import android.media.MediaFormat;

public class c_2 {
    public final a_2 builder;
    public x4.i_2 inputFormat;

    public c_2(a_2 builder) {
        this.builder = builder;
    }

    public e5.e_2 u(u7.o_2 formatHolder) {
        x4.i_2 old = inputFormat;
        inputFormat = formatHolder.break_;
        return new e5.e_2(old, inputFormat, false);
    }

    public void v(x4.i_2 format, MediaFormat mediaFormat) {
    }

    public void z(d5.ly_2 inputBuffer) {
    }
}
