/*
 * Keeps the arguments of one SubtitleRenderer.layoutTrack call in final fields and repeats that
 * call when invoke receives a composer. Each repeat builds its flags from the literal 1 rather
 * than from any captured value, and it ignores invoke's second argument.
 */
package app.media2;

import com.seldetec.drtview.data.recording.SubtitleTrack;

import java.util.List;

/**
 * Reruns layoutTrack with the captured arguments for a new composer. Both kind branches make the
 * same call. The changed argument is not stored.
 */
public final class LayoutTrackRestart implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final SubtitleTrack track;
    public final List events;
    public final q1.v_2 bounds;
    /**
     * minTop and maxBottom are boxed and may be null; they are handed on to layoutTrack as they
     * are.
     */
    public final Float minTop;
    public final Float maxBottom;
    public final k1.k_2 modifier;

    public LayoutTrackRestart(SubtitleTrack track, List events, q1.v_2 bounds, Float minTop, Float maxBottom, k1.k_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.track = track;
        this.events = events;
        this.bounds = bounds;
        this.minTop = minTop;
        this.maxBottom = maxBottom;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                {
                    w0.i_2 $composer = (w0.i_2) composer;
                    // Built from the constant 1 on every call, so all repeats send the same flags
                    // whatever the first call had.
                    int $changed = w0.j_2.volatile_(1);
                    SubtitleRenderer.layoutTrack(track, events, bounds, minTop, maxBottom, modifier, $composer, $changed);
                    break;
                }
            default:
                {
                    w0.i_2 $composer = (w0.i_2) composer;
                    int $changed = w0.j_2.volatile_(1);
                    SubtitleRenderer.layoutTrack(track, events, bounds, minTop, maxBottom, modifier, $composer, $changed);
                    break;
                }
        }
        return pa.r_2.for_;
    }
}
