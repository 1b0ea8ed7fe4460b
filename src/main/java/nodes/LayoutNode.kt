package nodes

/** A map marker as ChangeList's hit-test comparator (PointDistanceComparator mode 2) reads it: ui.marker.MarkerData. */
interface LayoutNode {
    /** Where the renderer placed it (pixels), or null before it is placed. */
    val position: app.core.Point2?
}
