/*
 * Builds a fresh CancellableBinding on each invoke, carrying the controller, zoom and three state
 * holders given at construction, and ignores the invoke argument. When a binding is disposed, it
 * hands those same values to MapScreenKt.persistMapState.
 */
package app.map;

import app.tiles.SimulationController;

public final class CameraStateFactory implements app.coroutines.flow.UnaryFunction {
    public final w0.v0_2 zoomState;
    public final w0.v0_2 centerState;
    public final w0.v0_2 followState;
    public final double zoom;
    public final SimulationController map;

    public CameraStateFactory(SimulationController simulationController, double d, w0.v0_2 mutableState, w0.v0_2 mutableState2, w0.v0_2 mutableState3) {
        this.map = simulationController;
        this.zoom = d;
        this.zoomState = mutableState;
        this.centerState = mutableState2;
        this.followState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        return new CancellableBinding(this.map, this.zoom, this.zoomState, this.centerState, this.followState);
    }
}
