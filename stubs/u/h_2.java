// Stand-in for Compose foundation's LazyListItemInfo under its R8 name u.h_2: super_ = the item's size in pixels.
package u;

public class h_2 {
    public int super_;
}
