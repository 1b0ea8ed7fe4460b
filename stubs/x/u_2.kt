// Stand-in for Compose foundation's pager scroll helpers (x.u_2 under its R8 name): animateScrollToPage, which here
// moves to the page at once (there is no animation).
package x

object u_2 {
    @JvmStatic
    suspend fun this_(state: o_2, page: Int) {
        state.scrollToPage(page)
    }
}
