/*
 * Holds the arguments of one ChartRenderer.drawPanelContent call and, when invoked, repeats that
 * call with them, taking the composer from the first argument.
 */
package app.ui.components;

import app.telemetry2.NavCountdownContent;

/** ChartRenderer.drawPanelContent's restart: runs it again with the same arguments (the composer comes first). */
public final class PanelRestartAction implements app.coroutines.flow.BinaryFunction {
    public final NavCountdownContent content;
    public final NavHoldIndicatorColors colors;
    public final k1.k_2 modifier;
    public final float pulse;
    public final float maxWidth;
    /**
     * Changed flags of the held call; invoke sets bit 0 on them before passing them through
     * w0.j_2.volatile_.
     */
    public final int changed;

    public PanelRestartAction(NavCountdownContent content, NavHoldIndicatorColors colors, k1.k_2 modifier, float pulse,
            float maxWidth, int changed) {
        this.content = content;
        this.colors = colors;
        this.modifier = modifier;
        this.pulse = pulse;
        this.maxWidth = maxWidth;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        // The second argument is never read, and a first argument that is not a composer fails the
        // cast.
        ChartRenderer.drawPanelContent(this.content, this.colors, this.modifier, this.pulse, this.maxWidth,
                (w0.i_2) composer, w0.j_2.volatile_(this.changed | 1));
        return pa.r_2.for_;
    }
}
