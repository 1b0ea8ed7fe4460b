package app.actions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.feed.FeedStepTwo
import app.input2.TextInputCommand
import app.input2.TextInputSession
import app.mesh.MeshHolder
import app.surface.SceneSurface
import audiofocus.AudioFocusListener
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
            7 -> restore()
            else -> element()
        }
    }

    /**
     * Folds all queued commands into one final state. For example, StartInput then HideKeyboard
     * restarts input and then hides the keyboard.
     */
    private fun element() {
        val inputSession = target as TextInputSession
        val controller = inputSession.controller
        var showKeyboard: Boolean? = null
        inputSession.pendingUpdate = null
        val editProcessor = inputSession.commands
        val rootView = inputSession.view

        // Another focused text editor takes over: drop the queued commands
        if (!rootView.isFocused) {
            val focusedChild = rootView.rootView.findFocus()
            if (focusedChild != null && focusedChild.onCheckIsTextEditor()) {
                editProcessor.clear()
                return
            }
        }

        val queue = editProcessor.content
        val count = editProcessor.size
        var restartInput: Boolean? = null
        for (i in 0 until count) {
            val command = queue[i] as TextInputCommand
            when (command) {
                TextInputCommand.StartInput -> {
                    showKeyboard = true
                    restartInput = showKeyboard
                }
                TextInputCommand.StopInput -> {
                    showKeyboard = false
                    restartInput = showKeyboard
                }
                TextInputCommand.ShowKeyboard, TextInputCommand.HideKeyboard -> {
                    // Show and hide requests are ignored after a StopInput in the same batch.
                    if (showKeyboard != false) {
                        restartInput = command == TextInputCommand.ShowKeyboard
                    }
                }
            }
        }
        editProcessor.clear()

        // When starting, input restarts before the keyboard is shown. When stopping, it restarts
        // after the keyboard is hidden.
        if (showKeyboard == true) {
            controller.inputMethodManager.value.restartInput(controller.view)
        }

        restartInput?.let {
            if (it) controller.keyboard.softKeyboard.show() else controller.keyboard.softKeyboard.hide()
        }

        if (showKeyboard == false) {
            controller.inputMethodManager.value.restartInput(controller.view)
        }
    }

    private fun prune() {
        (target as TransactionPool).pending--
    }

    private fun vsync() {
        (target as Progress).let { it.owner.postVsyncCallback(it) }
    }

    private fun cleanup() {
        (target as SceneSurface).let { sceneSurface ->
            val surface = sceneSurface.surface
            // Listeners learn the surface is gone only if one existed, and before it is released.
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
            // The pending timeout is applied once, then cleared.
            feed.pendingTimeout = null
        }
    }

    private fun unregister() {
        (target as MeshHolder).let { holder ->
            (holder.owner as Context).unregisterReceiver(holder.receiver as AudioFocusListener)
        }
    }

    private fun restore() {
        (target as AudioFocusListener).let { listener ->
            if (listener.settings.enabled) {
                listener.session.manager.update(3, false)
            }
        }
    }
}
