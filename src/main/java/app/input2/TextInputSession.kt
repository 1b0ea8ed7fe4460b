package app.input2

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import app.actions.DeferredAction
import app.compose2.ChangeList
import app.geometry.Point2
import app.math.FileIo
import app.platform.AndroidComposeView
import app.provider.SessionInitializer
import app.state.CancelledMarker
import app.state.FailureResult
import app.task.ChoreographerExecutor
import app.textfield.EditProcessor
import app.textfield.SourceSet
import app.textfield.SuspendFunction
import app.textutil.Log2
import app.ui.NodeArray
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Sends text input state to the IME through the input method manager of a view.
 */
class TextInputSession(
    /**
     * The backing view for this session.
     */
    private val view: View,
    /**
     * Passed to the [controller] that keeps the layout data reported to the IME.
     */
    androidComposeView: AndroidComposeView
) : SystemTimeSource {
    /**
     * Commands are processed by a task run on this Choreographer-backed executor, not on the
     * caller's stack.
     */
    private val inputCommandProcessorExecutor: ChoreographerExecutor = ChoreographerExecutor(
        2,
        Choreographer.getInstance()
    )

    /**
     * Access to the input method manager for [view].
     */
    private val viewBinding = ChangeList(view)

    /**
     * Whether a session is open.
     */
    var active = false

    /**
     * stopInput replaces this with PendingAction.stoppedInputType, and startInput replaces it with
     * the given editProcessor.
     */
    private var inputType: Function1<*, *> = PendingAction.initialInputType

    private var imeFlags: Function1<*, *> = PendingAction.initialImeFlags

    // This is the backing text model.
    private var editState = FileFilter2("", FailureResult.Zero)

    /**
     * Last cursor rectangle, or null after the session stops.
     */
    private var cursorRect: Rect? = null

    /**
     * Replaced by each startInput call; the previous request is not kept.
     */
    private var request = InputRequest.Default

    /**
     * The open input connections, held weakly.
     */
    private val observers: ArrayList<WeakReference<ImeConnection>> = ArrayList()

    /**
     * Created on first use, without synchronization.
     */
    val sessionResource = lazy(LazyThreadSafetyMode.NONE, SessionInitializer(15, this))

    /**
     * Queued [InputCommand]s waiting for the scheduled task.
     */
    private val commandQueue = NodeArray<InputCommand>(Array(16) { null })

    /**
     * Keeps the layout data that is reported to the IME.
     */
    private val controller: PendingCounter = PendingCounter(androidComposeView, viewBinding)

    override fun showKeyboard() {
        enqueueCommand(InputCommand.ShowKeyboard)
    }

    override fun hideKeyboard() {
        enqueueCommand(InputCommand.HideKeyboard)
    }

    /**
     * Queues [command] and schedules a task to process the queue if none is pending.
     */
    private fun enqueueCommand(command: InputCommand) {
        // While a task is pending, new commands only join the queue and are handled by that same
        // task.
        commandQueue.add(command)
        if (scheduledTask == null) {
            val task = DeferredAction(8, this)

            inputCommandProcessorExecutor.execute(task)

            // Stored after execute, so later calls see a pending task and do not schedule another.
            scheduledTask = task
        }
    }

    /**
     * The pending task that processes queued commands.
     */
    private var scheduledTask: DeferredAction? = null

    /**
     * Closes the current session and queues a stop command.
     */
    override fun stopInput() {
        // Session fields are reset at once, before the queued stop command runs.
        active = false
        inputType = PendingAction.stoppedInputType
        imeFlags = PendingAction.stoppedImeFlags
        cursorRect = null

        enqueueCommand(InputCommand.StopInput)
    }

    /**
     * Applies [newValue] as the current state and tells the IME what changed since [oldValue].
     */
    override fun applyEditState(oldValue: FileFilter2?, newValue: FileFilter2) {
        // Captured before editState is overwritten; needsNotify compares against the stored
        // editState, not this value.
        val state = oldValue

        // Whether the selection or the composition differs from the current state
        val needsNotify = !(editState.selection == newValue.selection &&
            editState.composition == newValue.composition)

        // Store the new state and hand it to every open connection.
        editState = newValue

        // Connections get the new value before the IME is told anything.
        onObserverFrame {
            it.onEditCommand = newValue
        }

        // Drop the layout data kept for the previous state.
        synchronized(controller.lock) {
            // Cleared under the same lock updateInputState uses, so stale layout data is never
            // mixed with the new state.
            controller.editState = null
            controller.offsetMapping = null
            controller.cancelledMarker = null
            controller.sourceSet = PendingAction.emptySourceSet
            controller.innerBounds = null
            controller.outerBounds = null
        }

        when {
            // An unchanged value sends only a selection update, and only if selection or
            // composition moved since the stored state.
            state == newValue -> {
                // Same value: only the selection or composition may need to be pushed.
                if (needsNotify) {
                    viewBinding.inputMethodManager.value.updateSelection(
                        viewBinding.view,
                        editState.selection.start,
                        editState.selection.end,
                        // -1 when there is no composition
                        editState.composition?.start ?: -1,
                        editState.composition?.end ?: -1,
                    )
                }
            }
            // Changed text, or a changed composition with the same selection, restarts input so
            // the IME reloads everything.
            state != null && (state.annotatedString.text != newValue.annotatedString.text ||
                (state.selection == newValue.selection
                    && state.composition != newValue.composition)) -> {
                viewBinding.inputMethodManager.value.restartInput(viewBinding.view)
            }
            else -> {
                // Otherwise, including a null oldValue, each active connection is updated in
                // place.
                onObserverFrame {

                    if (it.active) {
                        val localState = editState
                        val textInputServiceAndroid = viewBinding

                        it.onEditCommand = localState
                        // Extracted text is sent only to connections that monitor it, under their
                        // own token.
                        if (it.extractedTextMonitored) {
                            textInputServiceAndroid.inputMethodManager.value.updateExtractedText(
                                textInputServiceAndroid.view,
                                it.extractedTextToken,
                                Log2.toExtractedText(localState),
                            )
                        }

                        // -1 for both ends means there is no composition.
                        val compositionStart = localState.composition?.start ?: -1
                        val compositionEnd = localState.composition?.end ?: -1
                        val selectionStart = localState.selection.start
                        val selectionEnd = localState.selection.end

                        textInputServiceAndroid.inputMethodManager.value.updateSelection(
                            textInputServiceAndroid.view,
                            selectionStart,
                            selectionEnd,
                            compositionStart,
                            compositionEnd,
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens a session for [value] and queues a start command.
     *
     * @param value The text state the session starts with.
     * @param request The [InputRequest] for this session.
     * @param editProcessor Callback kept as [inputType] while the session is open.
     * @param onEditCommand Callback kept as [imeFlags] while the session is open.
     */
    override fun startInput(
        value: FileFilter2,
        request: InputRequest,
        editProcessor: EditProcessor,
        onEditCommand: SuspendFunction
    ) {
        // Opening a session replaces all of these fields before the start command is queued.
        active = true
        this.inputType = editProcessor

        this.imeFlags = onEditCommand
        this.editState = value
        this.request = request

        enqueueCommand(InputCommand.StartInput)
    }

    /**
     * Queues a start command so the IME picks up the current state again.
     */
    override fun restartInput() {
        // Reuses the stored state and request; nothing here is updated.
        enqueueCommand(InputCommand.StartInput)
    }


    /**
     * Stores the given data in the [controller] and lets it update when it is monitoring or has
     * an update pending.
     */
    override fun updateInputState(
        dn: FileFilter2,
        structure: OffsetMapping,
        onValueChanged: CancelledMarker,
        textStyleNode: SourceSet,
        styleNode: Point2,
        rootNode: Point2
    ) {
        val uiHq = controller

        // All six fields are set together under the lock so the controller never sees a partial
        // update.
        synchronized(uiHq.lock) {
            uiHq.editState = dn
            uiHq.offsetMapping = structure
            uiHq.cancelledMarker = onValueChanged
            uiHq.sourceSet = textStyleNode
            uiHq.innerBounds = styleNode
            uiHq.outerBounds = rootNode

            // When neither is set, the data is only stored for later use.
            val hasOutstandingChanges = uiHq.monitoring || uiHq.pendingUpdate
            if (!hasOutstandingChanges) return@synchronized
            uiHq.update()
        }
    }

    /**
     * Stores the cursor rectangle and, while no connection is open, asks the view to bring it
     * on screen.
     */
    override fun updateCursorRect(rect: Point2) {
        // Each edge is converted to pixels separately.
        cursorRect = Rect(
            FileIo.toPixel(rect.left),
            FileIo.toPixel(rect.top),
            FileIo.toPixel(rect.right),
            FileIo.toPixel(rect.bottom)
        )

        // Cleared weak references still count, so any entry in the list skips this request.
        if (observers.isEmpty()) {
            // A copy is passed, so the stored cursorRect is not shared with the view.
            cursorRect?.let { view.requestRectangleOnScreen(Rect(it)) }
        }
    }


    // Runs the block for every connection that is still alive.
    private inline fun onObserverFrame(crossinline block: (ImeConnection) -> Unit) {
        // Dead references are skipped but not removed from the list.
        observers.forEach { ref ->
            val input = ref.get() ?: return@forEach
            block(input)
        }
    }
}
