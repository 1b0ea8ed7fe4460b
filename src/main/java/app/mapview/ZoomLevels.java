package app.mapview;

/**
 * The tile map's zoom levels (missing from the first commit; named by MapScreenKt and the map's label-scale lambda in
 * LogReplayDeferredCall). The map's content is 2^18 tiles of 256 px a side, so scale 1 shows it at zoom
 * {@link #baseLevel}; the zoom at a scale is baseLevel + log2(scale / baseScale), baseScale being the screen density.
 */
public final class ZoomLevels {
    /** The zoom at which the map's content is shown at scale 1 (MapScreenKt's full size, 2^18 * 256 px). */
    public static final int baseLevel = 18;

    /** Past this zoom the label layer's half-zoom (scale=2) label tiles give way to the display-zoom ones. */
    static final double QUADRANT_LABELS_MAX_ZOOM = 18.5;

    private ZoomLevels() {
    }

    /**
     * Whether the label layer uses the half-zoom, scale=2 label tiles (GoogleLabels.tile; the cache mode
     * TileCacheCoroutine hands the label bridge) at [scale]: up to zoom 18.5, as the map's label-scale lambda
     * (LogReplayDeferredCall's default kind) computes it. [densityLevel] (floor(log2(density)), 0 to 2) is the
     * caller's slot key for the same density and changes nothing here.
     */
    public static boolean labelsVisible(int densityLevel, double scale, double baseScale) {
        return Math.log(scale / baseScale) / Math.log(2.0) + baseLevel <= QUADRANT_LABELS_MAX_ZOOM;
    }
}
