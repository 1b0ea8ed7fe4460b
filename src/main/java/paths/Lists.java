package paths;

import app.tiles.SimulationController;

/** The tile map's path calls under the name VehicleMarkerCoroutine imports (one class: app.maplayers.Lists). */
public final class Lists extends app.maplayers.Lists {
    /** Takes the path [id] off the map (= removeGeometry). */
    public static void removeLayer(SimulationController controller, String id) {
        removeGeometry(controller, id);
    }
}
