package app.playback;

import com.seldetec.drtview.mavlink.link.replay.LogReplayLink;

import java.util.concurrent.ThreadFactory;

// Fabrica de threads: con nombre, con nombre y prioridad maxima, o delegada al replay link.
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Object payload; // nombre (String) o el replay link, segun la fabrica

    public NamedThreadFactory(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Kinds 0 and 1 cast payload to String and every other kind casts it to LogReplayLink, so
        // a mismatched payload fails with ClassCastException here, not in the constructor.
        switch (kind) {
            case 0:  return new Thread(r, (String) payload);
            case 1:  {
                Thread t = new Thread(r, (String) payload);
                t.setPriority(Thread.MAX_PRIORITY);
                return t;
            }
            default: return LogReplayLink.newConnectThread((LogReplayLink) payload, r);
        }
    }

}
