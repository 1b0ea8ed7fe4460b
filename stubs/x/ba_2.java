// Stand-in for Compose foundation's lazy-layout measured item (the pager's measured page) under its R8 name (x.ba_2):
// the fields a placement block reads: new_ its placeables, catch_ their offsets (x, y pairs), try_ the item offset
// (packed IntOffset), const_ the main-axis position (Integer.MIN_VALUE until placed), this_ whether to place with layers.
package x;

public class ba_2 {
    public java.util.List new_ = new java.util.ArrayList();
    public int[] catch_ = new int[0];
    public long try_;
    public int const_ = Integer.MIN_VALUE;
    public boolean this_;
}
