/*
 * Replays MapScreenKt.drawMapLabels with the controller and zoom captured at construction, passing
 * the w0.i_2 first argument through and ignoring the second. The value handed to w0.j_2.volatile_
 * is the fixed 9.
 */
package app.map;

import app.tiles.SimulationController;

public final class GeoMarkerCallback implements app.coroutines.flow.BinaryFunction {
    public final SimulationController controller;
    public final double zoom;

    public GeoMarkerCallback(SimulationController simulationController, double d, int i) {
        this.controller = simulationController;
        this.zoom = d;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        int updateChangedFlags = w0.j_2.volatile_(9);
        MapScreenKt.drawMapLabels(this.controller, this.zoom, composer, updateChangedFlags);
        return pa.r_2.for_;
    }
}
