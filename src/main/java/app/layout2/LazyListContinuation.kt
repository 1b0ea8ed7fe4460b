/*
 * Packs four unrelated suspend bodies into one function object. A variant number fixed at
 * construction chooses the body: an animated scroll to an item on a list state, a long command
 * sent to a target through a manager, a single integer parameter write, or a full save of planned
 * parameter writes. Each constructor fills the shared fields captured, capturedInt and editor.
 * invoke then casts those fields back to the types its branch expects, so a constructor paired
 * with the wrong variant fails with a ClassCastException only when the block runs.
 */
package app.layout2

import app.gimbal.MavlinkTarget
import app.lazylayout.ItemScrolling
import app.scroll.ScrollScope
import app.settings2.ParamWriteController
import app.settings2.ParameterEditor
import app.settings2.SaveResult
import app.settings2.SaveTask
import com.seldetec.drtview.mavlink.MavlinkManagerCore
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several callers; [variant] selects which body runs.
 * The completion arguments of the constructors are not used: the continuation
 * of the caller that invokes the block drives it.
 */
class LazyListContinuation : suspend (Any?) -> Any? {
    val variant: Int
    val captured: Any?
    val capturedInt: Int
    val editor: Any?

    constructor(editor: ParameterEditor, parameterName: String, completion: Continuation<Any?>?) {
        variant = 2
        this.editor = editor
        captured = parameterName
        capturedInt = 0
    }

    /**
     * Generic constructor where the caller picks the variant, so captured must have the type that
     * branch casts to, for example a LazyListState with variant 0.
     */
    constructor(captured: Any?, capturedInt: Int, completion: Continuation<Any?>?, variant: Int) {
        this.variant = variant
        this.captured = captured
        this.capturedInt = capturedInt
        editor = null
    }

    constructor(controller: ParamWriteController, completion: Continuation<Any?>?) {
        variant = 3
        captured = controller
        capturedInt = 0
        editor = null
    }

    /**
     * p1 is the argument passed in by the caller: a ScrollScope for variant 0, a manager for 1 and
     * raw Int bits for 2; the save branch ignores it. Every variant other than 0, 1 and 2 runs the
     * save branch.
     */
    override suspend fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            val state = captured as LazyListState
            val scope = LazyListScrollScope(p1 as ScrollScope, state, 0)
            // capturedInt is the target item index, and density comes from the state's latest
            // measure result.
            ItemScrolling.animateToItem(scope, capturedInt, 100, state.layoutInfo.density)
            Unit
        }
        1 -> {
            val target = captured as MavlinkTarget
            (p1 as MavlinkManagerCore).sendCommandLongTo(
                target.targetSystem, 1001, capturedInt.toFloat(), 190.0f, -1.0f, -1.0f,
                param7 = target.deviceId, targetComponent = 1
            )
            Unit
        }
        2 -> {
            val bits = p1 as Int
            // Integer parameters travel as the raw bits of their value.
            (editor as ParameterEditor).client.setParameter(captured as String, Float.fromBits(bits), 6)
        }
        else -> {
            val controller = captured as ParamWriteController
            try {
                try {
                    check(controller.session.client.isConnected())
                    val writes = controller.planner.buildWrites(controller.session.snapshot())
                    // Starts false for an empty plan, so having nothing to write ends with FAILED
                    // rather than SAVED.
                    var allWritten = writes.isNotEmpty()
                    for (write in writes) {
                        // The connection is rechecked before every write; a drop stops the loop,
                        // while a rejected write only marks the save failed and lets the remaining
                        // writes continue.
                        if (!controller.session.client.isConnected()) {
                            allWritten = false
                            break
                        }
                        var value = write.value
                        // Integer parameters travel as the raw bits of their value.
                        if (write.isInteger) {
                            value = Float.fromBits(value.toInt())
                        }
                        val type = if (write.isInteger) 6 else 9
                        if (!controller.session.client.setParameter(write.name, value, type)) {
                            allWritten = false
                        }
                    }
                    if (allWritten) {
                        val guard = controller.saveGuard
                        // Setting triggered under the guard's lock means two calls sharing the
                        // guard cannot both see it untriggered, so at most one of them runs the
                        // save task.
                        val runSaveTask = synchronized(guard) {
                            if (!guard.enabled || guard.triggered) {
                                false
                            } else {
                                guard.triggered = true
                                true
                            }
                        }
                        if (runSaveTask) {
                            // NonCancellable lets the save task finish even if the caller is
                            // cancelled; SAVED and CLOSE are sent whether or not the task ran.
                            withContext(NonCancellable, SaveTask(controller, null, 2))
                        }
                        controller.results.send(SaveResult.SAVED)
                        controller.results.send(SaveResult.CLOSE)
                    } else {
                        controller.results.send(SaveResult.FAILED)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    controller.results.send(SaveResult.FAILED)
                }
            } finally {
                // Runs on every exit path, cancellation included, so the controller is never left
                // busy.
                controller.setBusy(false)
            }
            Unit
        }
    }
}
