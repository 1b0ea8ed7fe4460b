package app.home

import kotlinx.coroutines.CoroutineScope

/**
 * Hands pager and page to x.u_2. The snap variant below sets the page itself with a zero offset.
 */
fun pageJumpAction(
    pagerState: x.o_2,
    currentPage: Int
): suspend CoroutineScope.() -> Unit = {
    x.u_2.this_(pagerState, currentPage)
}

// Moves the pager to the page with no offset inside the page
fun pageSnapAction(
    pagerState: x.o_2,
    currentPage: Int
): suspend o.w1_2.() -> Unit = {
    pagerState.catch_()
    val pageOffsetFraction = 0.0
    if (!(-0.5 <= pageOffsetFraction) || !(pageOffsetFraction <= 0.5)) {
        r.l_2.for_("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
    }
    pagerState.static_(pagerState.const_(currentPage), true, 0.0f)
}
