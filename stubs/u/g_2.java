// Stand-in for Compose foundation's LazyListLayoutInfo under its R8 name u.g_2: const_ = visibleItemsInfo (u.h_2
// items), throw_ = totalItemsCount, this_() = viewportSize (packed IntSize). Nothing is laid out here, so a list's
// layout info is empty.
package u;

public class g_2 {
    public java.util.List const_ = java.util.Collections.emptyList();
    public int throw_;
    public long viewportSize;

    public long this_() { return viewportSize; }
}
