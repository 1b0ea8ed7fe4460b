/*
 * Repeats one SubtitleRenderer.renderEvent call with a stored event, scale and text alignment.
 * invoke casts its first argument to the composer type, ignores the second, and passes flags
 * derived from the fixed value 1. The constructor's changed argument is not stored.
 */
package app.media2;

import com.seldetec.drtview.data.recording.SubtitleEvent;

public final class RenderEventRestart implements app.coroutines.flow.BinaryFunction {
    public final SubtitleEvent event;
    public final float scale;
    public final int textAlign;

    public RenderEventRestart(SubtitleEvent event, float scale, int textAlign, int changed) {
        this.event = event;
        this.scale = scale;
        this.textAlign = textAlign;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        w0.i_2 $composer = (w0.i_2) composer;
        int $changed = w0.j_2.volatile_(1);
        SubtitleRenderer.renderEvent(event, scale, textAlign, $composer, $changed);
        return pa.r_2.for_;
    }
}
