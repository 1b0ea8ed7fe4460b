package app.maplayers;

import app.animation.PathBoundsAccumulator;
import app.animation.PathResult;
import app.core.Point2;
import app.tiles.PathState;
import app.tiles.SimulationController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The tile map's path calls (the engine's path API under the names its callers use): a path is a line in map content
 * coordinates kept by id in the controller's path state ({@link SimulationController#clock}), which the map's
 * renderer draws over the tiles. Adding under an id that is there replaces that path.
 */
public class Lists {
    /** The stroke width when the caller gives none (the defaults bit of width), in px. */
    static final float DEFAULT_WIDTH_PX = 8f;
    /** The stroke colour when the caller gives none: opaque blue. */
    static final long DEFAULT_COLOR = r1.w_2.case_(0xFF0000FFL);

    public static boolean hasGeometry(SimulationController controller, String id) {
        return controller.clock.has(id);
    }

    /** Takes the path [id] off the map; nothing happens when there is none. */
    public static void removeGeometry(SimulationController controller, String id) {
        controller.clock.remove(id);
    }

    /** A builder whose points are world coordinates (0..1) scaled to the map's full size in px. */
    public static PathBoundsAccumulator newPathBuilder(SimulationController controller) {
        PathState paths = controller.clock;
        return new PathBoundsAccumulator(paths.getFullWidth(), paths.getFullHeight());
    }

    /**
     * Draws [path] (a built {@link PathResult}) under [id]: [width] a boxed stroke width (px), [color] / [fillColor]
     * boxed Colors, [zIndex] the draw order. A null width or colour takes the default. [defaults] is the Kotlin
     * default-arguments mask of the call (the null arguments above stand for it).
     */
    public static void addPath(SimulationController controller, String id, PathResult path, g3.ba_2 width,
            r1.n_2 color, r1.n_2 fillColor, float zIndex, int defaults) {
        PathState paths = controller.clock;
        double fullWidth = paths.getFullWidth();
        double fullHeight = paths.getFullHeight();
        List<Pair<Double, Double>> points = new ArrayList<>();
        for (Object segment : path.segments) {
            Point2 point = (Point2) segment;
            points.add(new Pair<>(point.xCoord / fullWidth, point.yCoord / fullHeight));
        }
        paths.put(new PathState.PathData(id, points, width != null ? width.goto_ : DEFAULT_WIDTH_PX,
                color != null ? color.for_ : DEFAULT_COLOR, fillColor != null ? fillColor.for_ : null, zIndex, false));
    }
}
