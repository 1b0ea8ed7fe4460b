// Stand-in for Compose ui layout (androidx.compose.ui.layout) (h2.p_2 under its R8 name): LayoutCoordinates, the members
// its callers use; it draws, measures and animates nothing. The layout hands out coordinates of placed (attached)
// nodes only.
package h2;

public class p_2 {
    /** isAttached */
    public boolean class_() { return true; }

    /** localBoundingBoxOf(coordinates, clipBounds): no layout runs here, so no bounds are known */
    public Object volatile_(h2.p_2 a0, boolean a1) { return null; }
}
