// Stand-in for Compose foundation's HorizontalPager (ra.v_2 under its R8 name): a box node that composes the
// state's current page only (content(pagerScope, page, composer, changed)); nothing scrolls or measures here.
package ra;

public class v_2 {
    /**
     * HorizontalPager(state, modifier, contentPadding, pageSize, beyondViewportPageCount / defaults mask, pageSpacing,
     * verticalAlignment, userScrollEnabled, flingBehavior, key, pageNestedScrollConnection, pageContent).
     */
    public static void goto_(x.o_2 state, k1.k_2 modifier, Object contentPadding, Object pageSize, int mask,
            Object pageSpacing, Object alignment, boolean reverseLayout, Object flingBehavior, Object key,
            Object nestedScroll, Object content, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, modifier == null ? k1.h_2.for_ : modifier).measurePolicy =
                s.g_2.case_(k1.v_2.goto_, false);
        int page = state.currentPage();
        // Each page has its own group, so a page's remembered values stay with that page.
        composer.q(page, page);
        w0.j_2.call(content, x.n_2.INSTANCE, page, composer, 0);
        composer.public_(false);
        composer.endNode();
    }
}
