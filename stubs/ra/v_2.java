// Stand-in for Compose foundation's HorizontalPager (ra.v_2.goto_ under its R8 name): one node with the modifier,
// holding the current page's content only (in a group keyed by the page, so each page keeps its own state). Reading
// the current page records it, so moving to another page recomposes the pager. Nothing is laid out or swiped.
package ra;

public final class v_2 {
    private static final x.n_2 SCOPE = new x.n_2() { };

    private v_2() {
    }

    /** HorizontalPager(state, modifier, ..., pageContent(scope, page)): the other arguments change nothing here. */
    public static void goto_(x.o_2 state, k1.k_2 modifier, Object contentPadding, Object pageSize, int defaults,
            Object pageSpacing, Object verticalAlignment, boolean reverseLayout, Object flingBehavior, Object key,
            Object nestedScroll, db.k_2 pageContent, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, modifier);
        int page = state.currentPage();
        if (page < state.pageCount()) {
            composer.q(-1, page);
            pageContent.invoke(SCOPE, page, composer, 0);
            composer.endGroup();
        }
        composer.endNode();
    }
}
