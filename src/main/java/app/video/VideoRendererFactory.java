/*
 * Renderer factory that appends a NetworkVideoCapture built from the given context, handler and
 * output, plus the stored frameSink and TimedSession.
 */
package app.video;

import android.content.Context;
import android.os.Handler;

import com.seldetec.drtview.MainActivity;

import java.util.ArrayList;

public final class VideoRendererFactory extends e5.a_2 {
    public final RecorderProvider frameSink;
    public final TimedSession session;

    public VideoRendererFactory(MainActivity activity, RecorderProvider frameSink, TimedSession session) {
        super(activity);
        this.frameSink = frameSink;
        this.session = session;
    }

    @Override
    public final void for_(Context context, Handler handler, e5.w_2 output, ArrayList out) {
        context.getClass();
        // Each call appends one new capture to out, and every capture shares the same frameSink
        // and session.
        out.add(new NetworkVideoCapture(context, handler, output, this.frameSink, this.session));
    }
}
