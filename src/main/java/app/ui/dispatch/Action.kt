/*
 * A coroutine dispatcher that posts every block to one Handler, paired with a context element that
 * suspends until the Choreographer's next frame. Dispatch and frame waiting are separate, and
 * FrameClock is found in a context by its companion Key.
 */
package app.ui.dispatch

import android.os.Handler
import android.view.Choreographer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher of one Looper thread: runs blocks through its handler; frameClock waits for the
 * choreographer's next frame.
 */
class Action(val choreographer: Choreographer, val handler: Handler) : CoroutineDispatcher() {
    @JvmField
    val frameClock: CoroutineContext = FrameClock(choreographer)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The context is ignored, and blocks run in the order the handler's queue delivers them.
        handler.post(block)
    }

    class FrameClock(private val choreographer: Choreographer) : AbstractCoroutineContextElement(FrameClock) {
        companion object Key : CoroutineContext.Key<FrameClock>

        /**
         * onFrame runs inside the frame callback with its frame time. A thrown exception is caught
         * by runCatching and resumes the coroutine with that failure.
         */
        suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { cont ->
            val callback = Choreographer.FrameCallback { cont.resumeWith(runCatching { onFrame(it) }) }
            choreographer.postFrameCallback(callback)
            /**
             * Cancelling before the frame removes the callback, so onFrame never runs for a
             * cancelled wait.
             */
            cont.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
        }
    }

    companion object shared
}
