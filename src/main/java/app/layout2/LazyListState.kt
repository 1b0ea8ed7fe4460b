/*
 * Holds the scroll state of a lazy list: the first visible index and offset, the latest measure
 * result, and whether the list can scroll either way. Scroll requests go through scroll, which
 * waits for the first layout and then delegates to a default scrollable. Each measure pass feeds
 * back through applyMeasureResult, which updates the position, the published layout info and the
 * prefetch bookkeeping. notifyPrefetchOnScroll and applyMeasureResult share prefetchStrategy to
 * keep one prefetch scheduled ahead in the scroll direction and to cancel it once it goes stale.
 * After any lookahead pass, every non-lookahead result is only stored and checked against the
 * delta animation.
 */
package app.layout2

import app.animation.AnimationState
import app.animation.Converters
import app.blocks.ScrollToItemBlock
import app.blocks.StateSaveBlock
import app.callbacks.ScrollDeltaCallback
import app.checks.Preconditions
import app.interaction.InteractionSource
import app.lazylayout.Invalidators
import app.lazylayout.ItemAnimator
import app.lazylayout.LayoutAwaiter
import app.lazylayout.PinnedItemList
import app.lazylayout.PrefetchState
import app.lazylayout.ScrollDeltaBetweenPasses
import app.measure.Remeasurement
import app.mutation.MutatePriority
import app.prefetch.PrefetchExecutor
import app.requests.PrefetchRequest
import app.restore.StateRestoreBlock
import app.runtime.SnapshotState
import app.runtime.StatePolicies
import app.runtime.States
import app.saveable.Savers
import app.saver.Saver
import app.scroll.BoundsInfo
import app.scroll.DefaultScrollable
import app.scroll.ScrollScope
import app.scroll.ScrollableState
import app.snapshot.Snapshots
import app.tracing.Tracer

class LazyListState(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) : ScrollableState {
    /**
     * Reduced by each applied result's consumedScroll; nothing else in this class changes it.
     */
    var remainingScrollOffset = 0f
    var wasScrolled = false
    var remeasurement: Remeasurement? = null
    var hasLookaheadOccurred = false
    var lookaheadResult: LazyListMeasureResult? = null

    /**
     * -1 means that no index is scheduled and no item count has been seen yet, and the checks
     * below depend on that value.
     */
    val prefetchStrategy = PrefetchStrategy().apply {
        indexToPrefetch = -1
        previousItemCount = -1
    }
    val scrollPosition = ScrollPosition(firstVisibleItemIndex, firstVisibleItemScrollOffset, 0)
    /**
     * With the neverEqual policy every assignment notifies readers, even when an equal result is
     * stored. The initial EMPTY value is what scroll compares against by identity.
     */
    val layoutInfoState = SnapshotState(MeasureResults.EMPTY, StatePolicies.neverEqual)
    val interactionSource = InteractionSource()
    val scrollableState = DefaultScrollable(ScrollDeltaCallback(12, this))
    val prefetchingEnabled = true
    val layoutScope = LayoutScope(this, 0)
    val layoutAwaiter = LayoutAwaiter()
    val itemAnimator = ItemAnimator()
    val boundsInfo = BoundsInfo(1)
    val prefetchState = PrefetchState(PrefetchRequest(this, firstVisibleItemIndex))
    val prefetchExecutor = PrefetchExecutor(25, this)
    val pinnedItems = PinnedItemList()
    val placementInvalidator = Invalidators.create()
    val canScrollForwardState = States.mutableStateOf(false)
    val canScrollBackwardState = States.mutableStateOf(false)
    val measurementInvalidator = Invalidators.create()
    val scrollDeltaBetweenPasses = ScrollDeltaBetweenPasses()

    val layoutInfo: LazyListMeasureResult
        get() = layoutInfoState.value

    suspend fun scrollToItem(index: Int) {
        scroll(MutatePriority.Default, ScrollToItemBlock(this, index, null))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun animateScrollToItem(index: Int) {
        // Variant 0 of LazyListContinuation animates to index inside the scroll scope; the cast
        // lets that function object be passed as the receiver block.
        scroll(
            MutatePriority.Default,
            LazyListContinuation(this, index, null, 0) as suspend ScrollScope.() -> Unit
        )
    }

    override fun canScrollForward(): Boolean {
        return canScrollForwardState.value
    }

    fun notifyPrefetchOnScroll(delta: Float, layoutInfo: LazyListMeasureResult) {
        if (prefetchingEnabled) {
            val prefetch = prefetchStrategy
            if (layoutInfo.visibleItems.isNotEmpty()) {
                // A negative delta counts as scrolling forward.
                val scrollingForward = delta < 0.0f
                val index = PrefetchStrategy.prefetchIndex(layoutInfo, scrollingForward)
                // An index outside 0 until totalItemsCount, such as -1, leaves the prefetch
                // untouched apart from previousDelta.
                if (index >= 0 && index < layoutInfo.totalItemsCount) {
                    if (index != prefetch.indexToPrefetch) {
                        // A change of direction cancels the old handle first; in the same
                        // direction the old handle is simply replaced.
                        if (prefetch.wasScrollingForward != scrollingForward) {
                            prefetch.indexToPrefetch = -1
                            prefetch.currentHandle?.cancel()
                            prefetch.currentHandle = null
                        }
                        prefetch.wasScrollingForward = scrollingForward
                        prefetch.indexToPrefetch = index
                        prefetch.currentHandle = PrefetchExecutor.schedule(prefetchExecutor, index)
                    }
                    val visibleItems = layoutInfo.visibleItems
                    if (scrollingForward) {
                        val lastItem = visibleItems.last()
                        val spacing = layoutInfo.mainAxisItemSpacing
                        // Marks the prefetch urgent when the scroll exceeds the room left past the
                        // viewport end. For example, a last item at offset 900 with size 100,
                        // spacing 8 and a viewport end of 1000 leaves 8, so a delta of -20 marks
                        // it urgent.
                        if (lastItem.offset + lastItem.size + spacing - layoutInfo.viewportEndOffset < -delta) {
                            prefetch.currentHandle?.markAsUrgent()
                        }
                    } else {
                        val firstItem = visibleItems.first()
                        // Backward case: a viewport start of 0 with the first item at -30 leaves
                        // 30 hidden, so any delta above 30 marks the prefetch urgent.
                        if (layoutInfo.viewportStartOffset - firstItem.offset < delta) {
                            prefetch.currentHandle?.markAsUrgent()
                        }
                    }
                }
            }
            // Stored even when nothing was scheduled, so that applyMeasureResult can reschedule in
            // the last direction after the item count changes.
            prefetch.previousDelta = delta
        }
    }

    /**
     * Moving to a different index, or away from a nonzero offset, resets the item animator. The
     * offset always becomes 0 and the known first item key is cleared, then a remeasure is forced
     * if a remeasurement is attached.
     */
    fun snapToItemIndexInternal(index: Int) {
        val position = scrollPosition
        if (position.index.intValue != index || position.scrollOffset.intValue != 0) {
            itemAnimator.reset()
            itemAnimator.cachedKey = null
        }
        position.update(index, 0)
        position.lastKnownFirstItemKey = null
        remeasurement?.forceRemeasure()
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    override fun isScrollInProgress(): Boolean {
        return scrollableState.isScrollInProgress()
    }

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        // Scrolling waits until the list has been laid out at least once.
        if (layoutInfoState.value === MeasureResults.EMPTY) {
            layoutAwaiter.awaitFirstLayout()
        }
        scrollableState.scroll(scrollPriority, block)
    }

    fun applyMeasureResult(
        result: LazyListMeasureResult,
        isLookingAhead: Boolean,
        visibleItemsStayedTheSame: Boolean
    ) {
        val visibleItems = result.visibleItems
        val totalItemsCount = result.totalItemsCount
        val scrollOffset = result.firstVisibleItemScrollOffset
        val firstVisibleItem = result.firstVisibleItem
        // Set before the early return, so results that are only stored still update the visible
        // item count.
        prefetchState.visibleItemCount = visibleItems.size
        val scrollDelta = scrollDeltaBetweenPasses
        val position = scrollPosition
        if (!isLookingAhead && hasLookaheadOccurred) {
            lookaheadResult = result
            // The state reads below are kept out of the current snapshot's observation.
            val snapshot = Snapshots.current()
            val readObserver = snapshot?.readObserver
            val previous = Snapshots.makeCurrentNonObservable(snapshot)
            try {
                // When a delta animation is nonzero but this result lands exactly on the current
                // index and offset, the running job is cancelled and the animation restarts at 0.
                if (scrollDelta.animationState.valueState.value.toFloat() != 0.0f && firstVisibleItem != null &&
                    firstVisibleItem.index == position.index.intValue &&
                    scrollOffset == position.scrollOffset.intValue
                ) {
                    scrollDelta.job?.cancel()
                    scrollDelta.animationState = AnimationState(Converters.FloatConverter, 0.0f, null, 60)
                }
            } finally {
                Snapshots.restoreNonObservable(snapshot, previous, readObserver)
            }
            // The rest of the method, including the flags, position and prefetch updates, is
            // skipped for such results.
            return
        }
        if (isLookingAhead) {
            hasLookaheadOccurred = true
        }
        // Backward scrolling is possible unless the first visible item is index 0 at offset 0;
        // with no visible item, null counts as index 0.
        canScrollBackwardState.value = (firstVisibleItem?.index ?: 0) != 0 || scrollOffset != 0
        canScrollForwardState.value = result.canScrollForward
        remainingScrollOffset -= result.consumedScroll
        layoutInfoState.value = result
        // With unchanged visible items only the offset is stored; the index, key, trace counters
        // and prefetch are left as they were.
        if (visibleItemsStayedTheSame) {
            if (scrollOffset < 0) {
                Preconditions.illegalArgument("scrollOffset should be non-negative")
            }
            position.scrollOffset.intValue = scrollOffset
        } else {
            val firstItem = visibleItems.firstOrNull()
            val lastItem = visibleItems.lastOrNull()
            Tracer.counter(firstItem?.index?.toLong() ?: -1L, "firstVisibleItem:index")
            Tracer.counter(lastItem?.index?.toLong() ?: -1L, "lastVisibleItem:index")
            position.lastKnownFirstItemKey = firstVisibleItem?.key
            // The position stays untouched while every result so far has had zero items; once a
            // non-empty layout has happened, a later empty result resets it to index 0.
            if (position.hadFirstNotEmptyLayout || totalItemsCount > 0) {
                position.hadFirstNotEmptyLayout = true
                if (scrollOffset < 0) {
                    Preconditions.illegalArgument("scrollOffset should be non-negative")
                }
                position.update(firstVisibleItem?.index ?: 0, scrollOffset)
            }
            if (prefetchingEnabled) {
                val prefetch = prefetchStrategy
                val index = prefetch.indexToPrefetch
                val scrollingForward = prefetch.wasScrollingForward
                // A scheduled index that differs from what this layout would prefetch in the same
                // direction is cancelled.
                if (index != -1 && visibleItems.isNotEmpty() &&
                    index != PrefetchStrategy.prefetchIndex(result, scrollingForward)
                ) {
                    prefetch.indexToPrefetch = -1
                    prefetch.currentHandle?.cancel()
                    prefetch.currentHandle = null
                }
                val previousItemCount = prefetch.previousItemCount
                // When the item count changes during a nonzero scroll, a prefetch is scheduled in
                // the direction of the last delta. The first result only records the count,
                // because previousItemCount is still -1.
                if (previousItemCount != -1 && prefetch.previousDelta != 0.0f &&
                    previousItemCount != totalItemsCount && visibleItems.isNotEmpty()
                ) {
                    val newIndex = PrefetchStrategy.prefetchIndex(result, prefetch.previousDelta < 0.0f)
                    if (newIndex >= 0 && newIndex < totalItemsCount) {
                        prefetch.indexToPrefetch = newIndex
                        prefetch.currentHandle = PrefetchExecutor.schedule(prefetchExecutor, newIndex)
                    }
                }
                prefetch.previousItemCount = totalItemsCount
            }
        }
        if (isLookingAhead) {
            // Only lookahead passes feed the scroll-back amount into the delta between passes.
            scrollDelta.update(result.scrollBackAmount, result.density, result.coroutineScope)
        }
    }

    override fun canScrollBackward(): Boolean {
        return canScrollBackwardState.value
    }

    companion object {
        @JvmField
        val Saver: Saver = Savers.listSaver(StateSaveBlock(14), StateRestoreBlock(9))
    }
}
