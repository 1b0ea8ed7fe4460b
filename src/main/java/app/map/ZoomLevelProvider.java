/*
 * Returns ZoomLevels.labelsVisible for the stored size, the controller's scale from
 * TransformUtil.getScale, and the stored zoom. The scale is read on every call rather than
 * captured, so results follow the controller's current scale.
 */
package app.map;

import app.mapview.ZoomLevels;
import app.tiles.SimulationController;
import app.drawing2.TransformUtil;

public final class ZoomLevelProvider implements app.coroutines.flow.NullaryFunction {
    public final double zoom;
    public final int size;
    public final SimulationController map;

    public ZoomLevelProvider(SimulationController simulationController, double d, int size) {
        this.map = simulationController;
        this.zoom = d;
        this.size = size;
    }

    @Override
    public final Object invoke() {
        int DEFAULT_SIZE = ZoomLevels.baseLevel;
        double scale = TransformUtil.getScale(this.map);
        return ZoomLevels.labelsVisible(this.size, scale, this.zoom);
    }
}
