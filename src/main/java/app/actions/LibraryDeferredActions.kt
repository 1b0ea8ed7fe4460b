package app.actions

import app.input2.TextInputCommand
import app.input2.TextInputSession
import audiofocus.AudioFocusListener

// DeferredAction's kinds 7 and 8, moved aside: their targets are library classes that nothing in the program
// constructs (kind 8: Compose's text-input service, app/input2/TextInputSession, the only maker of kind 8;
// kind 7: media3's becoming-noisy receiver). Left out of the build with them (README).

/**
 * Folds all queued commands into one final state. For example, StartInput then HideKeyboard
 * restarts input and then hides the keyboard.
 */
internal fun DeferredAction.element() {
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

internal fun DeferredAction.restore() {
    (target as AudioFocusListener).let { listener ->
        if (listener.settings.enabled) {
            listener.session.manager.update(3, false)
        }
    }
}
