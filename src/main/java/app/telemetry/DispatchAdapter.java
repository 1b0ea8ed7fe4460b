package app.telemetry;

import com.selrevio.imagetransmission.connection.FrameListener;

/**
 * One adapter for many single-method interfaces; target must have the type the kind's branch casts
 * to, or the call throws ClassCastException. The program builds kind 4 (MainActivity: camera
 * frames to the ActionHandler); the merged library bodies (Media3 extractor, insets, Gson and
 * subtitle cases) stand aside in DispatchAdapterLibraryCases.java until their callers come in.
 */
public final class DispatchAdapter implements FrameListener {

    public final int kind;
    public final Object target;

    @Override  // com.selrevio.imagetransmission.connection.FrameListener
    public void onFrame(byte[] interleaved) {
        ((app.map.ActionHandler) this.target).invoke(interleaved);
    }

    public DispatchAdapter(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

}
