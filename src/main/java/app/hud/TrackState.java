/*
 * Mutable holder of track-interaction values (callbacks, two scale factors, an enabled flag, a
 * protocol value mapper and a timestamp), with public fields and no behaviour of its own.
 */
package app.hud;

import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import com.seldetec.drtview.mavlink.protocol.ValueMapper;

public final class TrackState {
    public TernaryFunction callback;
    public float scaleY;
    public float scaleX;
    public NullaryFunction onClick;
    public boolean enabled;
    public ValueMapper protocolState;
    public UnaryFunction listener;
    public NullaryFunction onChange;
    public long timestamp;
}
