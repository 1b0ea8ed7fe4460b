// Stand-in for media3's DefaultRenderersFactory under its R8 name: for_ = buildVideoRenderers, adding the
// video renderers to out; the stand-in adds none of its own.
package e5;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

public class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void for_(Context context, Handler handler, w_2 output, ArrayList out) {
    }

    /** All renderers for one player. */
    public final ArrayList<Object> createRenderers(Handler handler, w_2 output) {
        ArrayList<Object> out = new ArrayList<>();
        for_(context, handler, output, out);
        return out;
    }
}
