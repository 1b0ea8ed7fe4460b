/*
 * Waits the delay, then hides controls; cancellation during delay skips the write.
 */
package app.ui.components

import app.compose2.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedFalseSetter(delayMillis: Long, showControlsState: MutableState<Boolean>) {
    delay(delayMillis)
    showControlsState.value = false
}
