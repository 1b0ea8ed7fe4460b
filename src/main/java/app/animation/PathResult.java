/*
 * Pairs a path's point list with its bounding box, as PathBoundsAccumulator builds it.
 */
package app.animation;

import java.util.List;

public final class PathResult {
    public final List segments;
    public final pa.ne bounds;

    public PathResult(List segments, pa.ne bounds) {
        this.segments = segments;
        this.bounds = bounds;
    }
}
