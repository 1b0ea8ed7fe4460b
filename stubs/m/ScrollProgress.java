// Stand-in for the isScrollInProgress reading of Compose foundation's scrollable states (ScrollState.this_,
// LazyListState.catch_): for_() tells whether a drag or fling scrolls the state now; nothing scrolls here unless a
// caller sets it.
package m;

public final class ScrollProgress {
    public volatile boolean inProgress;

    public Boolean for_() {
        return inProgress;
    }
}
