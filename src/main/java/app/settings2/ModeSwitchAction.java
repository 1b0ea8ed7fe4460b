/*
 * Draws one of two parameter panel rows for a PlaybackController. Variants 0, 1 and 2 call
 * ParameterPanel.stabModeRow, and any other variant calls ParameterPanel.outputSelector, each with
 * the composer from invoke and w0.j_2.volatile_(1).
 */
package app.settings2;

import app.playback.PlaybackController;

public final class ModeSwitchAction implements app.coroutines.flow.BinaryFunction {
    public final int variant;
    public final PlaybackController state;

    public ModeSwitchAction(PlaybackController state, int mask, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The three listed variants behave alike: variant 2 gives the stab mode row, while variant
        // 3 or -1 falls to the output selector.
        switch (this.variant) {
            case 0:
                ((Integer) changed).intValue();
                ParameterPanel.stabModeRow(this.state, (w0.i_2) composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            case 1:
                ((Integer) changed).intValue();
                ParameterPanel.stabModeRow(this.state, (w0.i_2) composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            case 2:
                ((Integer) changed).intValue();
                ParameterPanel.stabModeRow(this.state, (w0.i_2) composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            default:
                ((Integer) changed).intValue();
                ParameterPanel.outputSelector(this.state, (w0.i_2) composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
        }
    }
}
