// Stand-in for Compose foundation's PagerState.animateScrollToPage (x.u_2 under its R8 name): no frames run here,
// so the page is set at once.
package x;

public class u_2 {
    public static Object this_(o_2 state, int page) {
        state.scrollToPage(page);
        return pa.r_2.for_;
    }
}
