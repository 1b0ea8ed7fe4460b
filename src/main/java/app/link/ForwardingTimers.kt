package app.link

import app.animator.OffsetAnimator
import app.background.BackgroundTasks
import app.dispatch.FeedSession
import app.dispatch.SessionException
import app.geometry.PackedOffset
import app.motion.MotionHost
import app.springs.Springs
import kotlinx.coroutines.delay
import kotlin.coroutines.resumeWithException

/*
 * ForwardingReconciler's further timed coroutine bodies (R8 merged them into that class), moved here unchanged
 * so that the forwarding loop MavlinkService launches builds without them. Nothing calls them, and the types they
 * take (OffsetAnimator, BackgroundTasks, FeedSession, MotionHost, Springs ...) are declared nowhere: left out.
 */

internal suspend fun ForwardingReconciler.executeBackgroundTask(key: String, value: Long) {
    BackgroundTasks.execute(key, value)
}

internal suspend fun ForwardingReconciler.forwardTimer(
    handler: FeedSession<Long>,
    expectedPeriodMs: Long,
) {
    // Waits in two steps; the last 8 ms are a separate delay.
    delay(expectedPeriodMs - 8L)
    // The total wait is expectedPeriodMs, e.g. 100 gives 92 + 8. Below 8, the first delay is
    // non-positive and returns at once, so at least 8 ms pass.
    delay(8L)
    // Does nothing when no continuation is pending; otherwise the waiter fails with the period
    // it expected.
    handler.pendingContinuation?.resumeWithException(SessionException(expectedPeriodMs))
}

internal suspend fun ForwardingReconciler.advanceMotion(host: MotionHost, value: Long) {
    host.driver.advance(value)
}

internal suspend fun ForwardingReconciler.animateToOffset(animator: OffsetAnimator, value: Long) {
    // value is read as a packed offset.
    animator.animateTo(PackedOffset(value), Springs.standard)
}
