package app.map;

import app.tiles.SimulationController;

/**
 * Calls persistMapState (the callers' saveMapState) on disposal with the values captured at creation. Because zoom is a final
 * copy, the zoom saved is the one from when the binding was made.
 */
public final class CancellableBinding implements w0.b0_2 {
    public final w0.v0_2 zoomState;
    public final w0.v0_2 centerState;
    public final w0.v0_2 followState;
    public final double zoom;
    public final SimulationController map;

    public CancellableBinding(SimulationController simulationController, double d, w0.v0_2 mutableState, w0.v0_2 mutableState2, w0.v0_2 mutableState3) {
        this.map = simulationController;
        this.zoom = d;
        this.zoomState = mutableState;
        this.centerState = mutableState2;
        this.followState = mutableState3;
    }

    @Override
    public final void dispose() {
        MapScreenKt.persistMapState(this.map, this.zoom, this.zoomState, this.centerState, this.followState);
    }
}
