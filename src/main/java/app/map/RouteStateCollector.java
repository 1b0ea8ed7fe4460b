/*
 * Acts as a flow collector that saves map state on each emission by calling
 * MapScreenKt.persistMapState with the store, the zoom and the three state objects given at
 * construction.
 */
package app.map;

import app.tiles.SimulationController;
import kotlinx.coroutines.flow.FlowCollector;

public final class RouteStateCollector implements FlowCollector {
    public final SimulationController store;
    /**
     * Copied at construction, so every emission saves this same zoom value.
     */
    public final double zoom;
    public final w0.v0_2 selectedItem;
    public final w0.v0_2 airspaces;
    public final w0.v0_2 searchHit;

    public RouteStateCollector(SimulationController store, double zoom, w0.v0_2 selectedItem, w0.v0_2 airspaces, w0.v0_2 searchHit) {
        this.store = store;
        this.zoom = zoom;
        this.selectedItem = selectedItem;
        this.airspaces = airspaces;
        this.searchHit = searchHit;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // The cast means an emitted value of any type other than pa.f_2 throws ClassCastException
        // before anything is saved.
        pa.f_2 point = (pa.f_2) value;
        w0.v0_2 airspaces = this.airspaces;
        w0.v0_2 searchHit = this.searchHit;
        MapScreenKt.persistMapState(store, zoom, selectedItem, airspaces, searchHit);
        return pa.r_2.for_;
    }
}
