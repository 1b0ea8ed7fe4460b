package app.motor

import animation.FeedPager
import animation.FeedRepo
import app.dispatch.Types.FeedItem
import app.dispatch.Types.FeedItemUtils
import app.dispatch.Types.FeedSession
import app.events.SnapRejected
import app.events.SnapSettled
import app.events.SnapStarted
import app.feed.nav.SwitchLambda
import app.input.SnapConfig
import app.telemetry2.TaskCoroutine
import app.time.ClockTracker
import app.ui.components.TelemetryPollTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Runs one snap fling for a session. It picks which end of the holder's controller to move toward
 * the touch point, scrolls the pager while the busy flag is set, and then reports the outcome as a
 * settled or rejected event.
 */
class SnapFlingCoroutine(
    val controller: SnapController,
    val holder: ClockTracker,
    val scope: CoroutineScope
) {
    suspend operator fun invoke(session: FeedSession) {
        // The cast throws ClassCastException if the holder's controller is not a SnapController.
        val holderController = holder.controller as SnapController
        val sessionTimestamp = controller.position
        val isSettled = controller.reversed
        val mode = controller.busy
        val req = session
        val item: FeedItem = FeedRepo.load(req, false)
        val started = SnapStarted()
        // Boxed target x, shared by the end choice and the fling correction below.
        val emitSubmitEvent = Ref.FloatRef()
        val pos = item.position
        // The x part of the packed position, mirrored when reversed
        emitSubmitEvent.element = if (isSettled.value) {
            // Example: extent 100 and x 30 give a mirrored target of 70.
            controller.extent.value() - Float.fromBits((pos shr 32).toInt())
        } else {
            Float.fromBits((pos shr 32).toInt())
        }
        // Pick the end lying closer to the touch; on a tie compare against the position
        val this_end = abs(holderController.position.value() - emitSubmitEvent.element)
            .compareTo(abs(holderController.other.value() - emitSubmitEvent.element))
        // True selects the position end. The box is passed to SwitchLambda, so the scroll can
        // change it before it is read at the end.
        val submitTimestamp = Ref.BooleanRef()
        // Example: position 10, other 50 and target 20 give distances 10 and 30, a negative
        // compare, and so true.
        submitTimestamp.element = if (this_end != 0) {
            this_end < 0
        } else {
            sessionTimestamp.value() > emitSubmitEvent.element
        }
        val flingResult = computeFling(req, item.timestamp, item.mode)
        if (flingResult != null) {
            val tolerance = req.source.getTolerance()
            // Only mode 2 scales the tolerance by SnapConfig.scale.
            val scaledTolerance = if (item.mode != 2) tolerance else SnapConfig.scale * tolerance
            // Both ends within tolerance: let the direction of the movement decide
            if (
                abs(
                    controller.other.value() -
                        emitSubmitEvent.element
                ) < scaledTolerance &&
                abs(sessionTimestamp.value() - emitSubmitEvent.element) < scaledTolerance
            ) {
                val rawOffset = flingResult.second
                // When not reversed, a negative offset selects the position end. Reversal flips
                // this.
                val reversed =
                    if (!isSettled.value) {
                        rawOffset < 0f
                    } else rawOffset >= 0f
                submitTimestamp.element = reversed
                // Shifts the target by the x part of the fling offset.
                emitSubmitEvent.element += Float.fromBits(
                    (FeedItemUtils.offsetOf(flingResult.first, false) shr 32).toInt()
                )
            }
        }
        val computedDelta = emitSubmitEvent.element
        val startSelected = submitTimestamp.element
        val anchor = if (startSelected) {
            holderController.position.value()
        } else {
            holderController.other.value()
        }
        // Moves the chosen end by its distance to the target. For example, target 20 and anchor 10
        // give 10.
        holderController.update(computedDelta - anchor, startSelected)
        // Telemetry polling is launched before the scroll and receives the same start event.
        scope.launch(block = TelemetryPollTask(holder, startSelected, started, null))
        val settled_result = try {
            // Busy is true only while scrolling. The finally block clears it on every exit,
            // including exceptions.
            mode.value = true
            val funFinished = FeedPager.scroll(
                req,
                item.timestamp,
                SwitchLambda(22, controller, submitTimestamp)
            )
            if (funFinished) {
                SnapSettled(started)
            } else {
                SnapRejected(started)
            }
        } catch (e: CancellationException) {
            // Cancellation becomes a rejected result and is not rethrown, so the steps below still
            // run.
            SnapRejected(started)
        } finally {
            mode.value = false
        }
        controller.onFlingFinished(submitTimestamp.element)
        // Reports the result together with the end choice as it stands after the scroll.
        scope.launch(block = TaskCoroutine(holder, submitTimestamp, settled_result, null, 19))
    }
}
