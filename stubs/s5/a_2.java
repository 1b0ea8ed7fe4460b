// Stand-in for media3's MediaCodecVideoRenderer.Builder under its R8 name: case_ allowed joining time (ms),
// else_ event handler, goto_ event listener, this_ max dropped frames between notifications.
package s5;

import android.content.Context;
import android.os.Handler;

public final class a_2 {
    public final Context context;
    public long case_;
    public Handler else_;
    public e5.w_2 goto_;
    public int this_;

    public a_2(Context context) {
        this.context = context;
    }
}
