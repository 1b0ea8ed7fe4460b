@file:JvmName("ScrollbarEffectsKt")

package app.ui.components

import app.compose2.v0_2
import app.map.LaunchedBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * The scrollbars' effects (ScrollbarKt): while the content scrolls, or when its offset changes, the bar shows and
 * its hide job starts over; the bar hides again once [delayMs] pass without a scroll.
 */

/** Hides the bar after [delayMs], unless [state] is still being scrolled then. */
suspend fun clearBusyAfterDelay(delayMs: Long, state: app.feed.nav.u1_2, busyFlag: v0_2<Boolean>) {
    kotlinx.coroutines.delay(delayMs)
    if (!(state as m.u1_2).this_.for_()) busyFlag.value = false
}

/** ScrollbarFade's effect keyed on whether the content scrolls: a scroll that starts shows the bar. */
@Suppress("UNCHECKED_CAST")
class ScrollProgressEffect(
    delayMs: Long, scope: CoroutineScope, scrollState: m.u1_2, completion: Continuation<*>?, hideJob: w0.v0_2<*>, visible: w0.v0_2<*>,
) : LaunchedBlock({
    if (scrollState.this_.for_()) JobRestartTask(hideJob as v0_2<Job?>, scope, scrollState, delayMs, visible as v0_2<Boolean>).restart()
})

/** ScrollbarFade's effect keyed on the scroll offset: each new offset shows the bar. */
@Suppress("UNCHECKED_CAST")
class ScrollValueEffect(
    delayMs: Long, scope: CoroutineScope, scrollState: m.u1_2, completion: Continuation<*>?, hideJob: w0.v0_2<*>, visible: w0.v0_2<*>,
) : LaunchedBlock({ JobRestartTask(hideJob as v0_2<Job?>, scope, scrollState, delayMs, visible as v0_2<Boolean>).restart() })
