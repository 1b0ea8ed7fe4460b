/*
 * Collects lists of coordinate pairs and redraws one path, identified by id, on a
 * SimulationController for each emission. The old geometry under that id is removed first. A new
 * path is added only when the list has at least two points and the boolean in pointState is false.
 * Each pair is projected with MercatorUtil.latLngToWorld and fed to a path builder, and the built
 * path is drawn 8 dp wide in the colour derived from windowMillis at 45% alpha.
 */
package app.ui.components;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import app.tiles.SimulationController;
import app.compose2.MutableState;
import app.compose2.State;
import kotlin.Pair;
import Kotlin.Unit;
import app.maplayers.Lists;
import app.animation.PathBoundsAccumulator;
import app.animation.PathResult;
import app.map.MercatorUtil;
import app.unit.DataSink;
import app.unit.Point2;
import app.graphics.ColorUtils;
import app.graphics.Animations;
import kotlin.coroutines.Continuation;

public final class PeakSelectionCollector implements FlowCollector {
    public final int label;

    public final Object sensorBuffer;

    public final MutableState pointState;

    public final Object selectedState;

    public final Object onSelected;

    public final long windowMillis;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (label) {
            case 0:
                // label 0 (RC channel peaks; built by nothing in the program) waits in PeakSelectionCollectorMovedCases
                throw new IllegalStateException("PeakSelectionCollector label 0");
            default:
                List geometryQueries2 = (List) obj;
                SimulationController $this$addPathGeometry = (SimulationController) this.sensorBuffer;
                String id = (String) this.selectedState;
                // Removal runs before any check, so an empty or one-point list, or a true
                // pointState, leaves no path drawn under this id.
                Lists.removeGeometry($this$addPathGeometry, id);
                if (geometryQueries2.size() > 1) {
                    if (!((Boolean) this.pointState.getValue()).booleanValue()) {
                        PathBoundsAccumulator accumulator = Lists.newPathBuilder($this$addPathGeometry);
                        for (Pair point : (List<Pair>) geometryQueries2) {
                            pa.ne queries = MercatorUtil.latLngToWorld(((Number) point.getFirst()).doubleValue(), ((Number) point.getSecond()).doubleValue());
                            accumulator.addPoint(((Number) queries.first).doubleValue(), ((Number) queries.second).doubleValue());
                        }
                        PathResult r = accumulator.build();
                        // build may return null, in which case nothing is added and the id stays
                        // cleared.
                        if (r != null) {
                            Lists.addPath((SimulationController) this.sensorBuffer, id, r, new Point2(((DataSink) this.onSelected).dpToPx(8.0f)), new ColorUtils(ColorUtils.withAlpha(0.45f, Animations.toColor(this.windowMillis))), null, 1.0f, 3056);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The only constructor sets label 1.
     */
    public PeakSelectionCollector(SimulationController simulationController, String id, DataSink points, long j, MutableState mutableState) {
        this.label = 1;
        this.sensorBuffer = simulationController;
        this.selectedState = id;
        this.onSelected = points;
        this.windowMillis = j;
        this.pointState = mutableState;
    }
}
