/*
 * Two-argument callback that hands its Simulation, its ViewState and the composer received as
 * first argument to SimulationView.render, then returns pa.r_2.for_.
 */
package app.animation;

import app.tiles.Simulation;
import app.tiles.ViewState;
import ui.SimulationView;

public final class RenderCallback implements app.coroutines.flow.BinaryFunction {
    public final Simulation renderer;
    public final ViewState canvas;
    public final int variant;

    public RenderCallback(Simulation renderer, ViewState canvas, int changed, int variant) {
        this.variant = variant;
        this.renderer = renderer;
        this.canvas = canvas;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        w0.i_2 composer = (w0.i_2) composerObj;

        // Both branches make the same call, so variant does not change what is rendered. The flags
        // passed on come from w0.j_2.volatile_(7), not from the second argument.
        switch (variant) {
            case 0: {
                int updatedChanged = w0.j_2.volatile_(7);
                SimulationView.render(renderer, canvas, composer, updatedChanged);
                return pa.r_2.for_;
            }
            default: {
                int updatedChanged = w0.j_2.volatile_(7);
                SimulationView.render(renderer, canvas, composer, updatedChanged);
                return pa.r_2.for_;
            }
        }
    }
}
