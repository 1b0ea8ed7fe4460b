/*
 * Bundles several small postponed operations into one Runnable: kind chooses what run does, and
 * target is cast to the type that operation needs, so pairing a kind with the wrong target throws
 * ClassCastException when run. The operations decrement a pool counter, post a vsync callback,
 * release a scene surface, clear the video stream flag, apply a GPS receive timeout, show the soft
 * keyboard and unregister a broadcast receiver.
 */
package app.actions

import android.content.BroadcastReceiver
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.feed.FeedStepTwo
import app.mesh.MeshHolder
import app.surface.SceneSurface
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.mavlink.MavlinkStore

/**
 * Runs one of several deferred operations on [target], selected by [kind].
 */
class DeferredAction(
    val kind: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> prune()
            1 -> vsync()
            2 -> cleanup()
            3 -> hide()
            4 -> applyTimeout()
            5 -> {
                val view = target as View
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(view, 0)
            }
            6 -> unregister()
            // 7 and 8 (the else branch): LibraryDeferredActions.kt, left out with their targets
        }
    }

    private fun prune() {
        (target as TransactionPool).pending--
    }

    /**
     * The Progress object is itself the callback handed to its owner's postVsyncCallback.
     */
    private fun vsync() {
        (target as Progress).let { it.owner.postVsyncCallback(it) }
    }

    private fun cleanup() {
        (target as SceneSurface).let { sceneSurface ->
            val surface = sceneSurface.surface
            // Task listeners are told the surface is gone only if one existed; both objects are
            // then released and nulled, so a second cleanup releases nothing.
            if (surface != null) {
                sceneSurface.tasks.forEach { it.listener.updateSurface(null) }
            }
            sceneSurface.texture?.release()
            surface?.release()
            sceneSurface.texture = null
            sceneSurface.surface = null
        }
    }

    private fun hide() {
        (target as MainActivity).videoStreamActive.value = false
    }

    private fun applyTimeout() {
        (target as FeedStepTwo).let { feed ->
            MavlinkStore.applyGpsReceiveTimeout(feed.pendingTimeout)
            // Cleared after applying, so a later run passes null instead of reapplying the same
            // timeout.
            feed.pendingTimeout = null
        }
    }

    private fun unregister() {
        (target as MeshHolder).let { holder ->
            (holder.owner as Context).unregisterReceiver(holder.receiver as BroadcastReceiver)
        }
    }
}
