/*
 * Runs one of many small actions chosen by id against the receiver held by FunctionReferenceImpl,
 * casting that receiver to the type the chosen branch expects. Callers must pair each id with a
 * receiver of the matching type, or the cast throws ClassCastException. Most branches call a
 * single method and return Unit. Branch 3 is the only large one: it walks from the active focus
 * target up through its ancestors, sending focus events, then uses dispatchFocusState to send the
 * given status to the event nodes still pending.
 */
package app.state2

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.settings2.CalibrationController
import calibration.CalibrationResult
import calibration.ValueArrays
import capture.ContentCaptureCompat
import capture.ContentCaptureSessionCompat
import client.ClientSession
import collection.NodeSet
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.data.ReleaseNotes
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.recording.RecordingHandler
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.service.MavlinkService
import com.seldetec.drtview.system.SoundManager
import connection.ConnectTask
import focus.FocusEventTarget
import focus.FocusInvalidation
import focus.FocusStatus
import focus.FocusTarget
import holder.ValueHolder
import host.NodeHost
import jobs.ScopedJob
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import layout.TreeNode
import layout.TreeNodes
import node.ModifierNode
import preconditions.Checks
import routines.CalibrationRoutine
import ui.ActuatorTestViewModel
import worker.BackgroundWorker

/**
 * Bound function reference whose target is selected by [id].
 */
class ActionCallback : FunctionReferenceImpl, app.coroutines.flow.NullaryFunction {

    /**
     * Selects the branch in invoke; any value outside 0..17 falls through to the else branch,
     * which stops all actuator tests.
     */
    val id: Int

    /**
     * Always records the reference as stopAllActuatorTests with arity 0, whatever id is passed, so
     * the reflective name and signature need not match the action that id runs.
     */
    constructor(id: Int, viewModel: ActuatorTestViewModel) : super(
        0,
        viewModel,
        ActuatorTestViewModel::class.java,
        "stopAllActuatorTests",
        "stopAllActuatorTests()V",
        0
    ) {
        this.id = id
    }

    /**
     * Passes every piece of reference metadata straight to FunctionReferenceImpl and only keeps id
     * for itself.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        id: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.id = id
    }

    /**
     * Returns the branch's result: the held value for 0, a ClientSession or null for 1, a
     * FocusTarget for 2, whatever restartApp or disconnectMavlinkLink return for 10 and 12, and
     * Unit otherwise.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> (receiver as ValueHolder).read()

            1 -> {
                val view = receiver as View
                // Stays null below API 29, or when the view has no capture session.
                var session: ClientSession? = null
                val sdkInt = Build.VERSION.SDK_INT
                // Preparation runs only on API 30 and above, and always before the session lookup.
                if (sdkInt >= 30) {
                    ContentCaptureCompat.prepare(view)
                }
                if (sdkInt >= 29) {
                    val captureSession = ContentCaptureSessionCompat.getSession(view)
                    if (captureSession != null) {
                        session = ClientSession(26, captureSession, view)
                    }
                }
                session
            }

            2 -> FocusTarget.fromNode((receiver as NodeHost).rootNode)

            // Flushes a scheduled focus invalidation, then empties both pending sets and clears
            // the scheduled flag.
            3 -> {
                val inactive = FocusStatus.Inactive
                val invalidation = receiver as FocusInvalidation
                val focusTargets = invalidation.focusTargets
                val eventNodes = invalidation.eventNodes
                val focusOwner = invalidation.focusOwner
                val activeTarget = focusOwner.findActiveTarget()
                // With no active target, every pending event node receives Inactive.
                if (activeTarget == null) {
                    dispatchFocusState(eventNodes, inactive)
                } else if (activeTarget.isAttached) {
                    // The target is invalidated only if it was itself queued for invalidation.
                    if (focusTargets.contains(activeTarget)) {
                        activeTarget.invalidate()
                    }
                    val activeStatus = activeTarget.focusStatus()
                    if (!activeTarget.node.isAttached) {
                        Checks.fail("visitAncestors called on an unattached node")
                    }
                    // Walks from the target's own node up its modifier chain, then on through each
                    // parent layout node's chain.
                    var current: ModifierNode? = activeTarget.node
                    var layoutNode: TreeNode? = TreeNodes.requireTreeNode(activeTarget)
                    var focusAncestors = 0
                    while (layoutNode != null) {
                        // Layout nodes whose aggregate kind set shares no bit with 0x1400 are
                        // skipped whole, because none of their nodes could pass the inner test.
                        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                            while (current != null) {
                                val kindSet = current.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    // Each node carrying bit 0x400 raises the count. Event nodes
                                    // seen while the count is 0 or 1 get the target's real status,
                                    // and later ones get ActiveParent. Example: for the target
                                    // node and then one focus parent, the counts are 1 and 2, so
                                    // the parent's event node receives ActiveParent.
                                    if ((kindSet and 0x400) != 0) {
                                        focusAncestors++
                                    }
                                    if (current is FocusEventTarget && eventNodes.contains(current)) {
                                        if (focusAncestors <= 1) {
                                            current.onFocusEvent(activeStatus)
                                        } else {
                                            current.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removed here so the closing dispatch does not also send
                                        // it Inactive.
                                        eventNodes.remove(current)
                                    }
                                }
                                current = current.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        // Resumes at the tail of the parent's node chain; a null parent ends the
                        // walk.
                        current = layoutNode?.nodes?.tail
                    }
                    // Pending event nodes that are not on the ancestor path receive Inactive.
                    dispatchFocusState(eventNodes, inactive)
                }
                // Focus is reset when nothing is active anymore or the root target is Inactive.
                if (focusOwner.findActiveTarget() == null || focusOwner.rootTarget.focusStatus() == inactive) {
                    focusOwner.resetFocus()
                }
                focusTargets.clear()
                eventNodes.clear()
                // Cleared last, so a new invalidation can only be scheduled after both sets are
                // empty.
                invalidation.isScheduled = false
                Unit
            }

            4 -> {
                val viewModel = receiver as ActuatorTestViewModel
                // While a test is running, the selection is left as it is.
                if (!viewModel.isRunning.value) {
                    viewModel.selection.value = null
                }
                Unit
            }

            5 -> {
                (receiver as ReleaseNotes).closeViewer()
                Unit
            }

            6 -> {
                (receiver as SettingsStore).markRecordingFolderPromptDone()
                Unit
            }

            7 -> {
                val worker = receiver as BackgroundWorker
                // Nothing is launched unless canRun is true and a scope exists.
                if (worker.canRun()) {
                    val scope = worker.scope
                    if (scope != null) {
                        scope.launch(block = ScopedJob(worker, null, 20))
                    }
                }
                Unit
            }

            8 -> {
                (receiver as ReleaseNotes).openViewer()
                Unit
            }

            9 -> {
                val activity = receiver as MainActivity
                val connectionType = SettingsStore.connectionType.value
                // The status message is cleared before the connect task starts. The task receives
                // the connection type as read at this moment.
                activity.statusBar().setMessage(null)
                activity.lifecycleScope.launch(block = ConnectTask(activity, connectionType, null, 8))
                Unit
            }

            10 -> (receiver as MainActivity).restartApp()

            11 -> {
                (receiver as SoundManager).playBeep()
                Unit
            }

            12 -> (receiver as MainActivity).disconnectMavlinkLink()

            13 -> {
                (receiver as SoundManager).stopSpeaking()
                Unit
            }

            14 -> {
                (receiver as RecordingHandler).toggleRecording()
                Unit
            }

            // Acts only when not busy, not stopped and holding a valid snapshot. Otherwise the
            // call does nothing.
            15 -> {
                val controller = receiver as CalibrationController
                val busyState = controller.busyState
                val snapshotState = controller.snapshotState
                if (!busyState.value && !controller.isStopped && snapshotState.value.isValid) {
                    if (!controller.link.connection.isConnected()) {
                        // A disconnected link reports FAILED through trySend, which does not
                        // suspend.
                        controller.results.trySend(CalibrationResult.FAILED)
                    } else {
                        val session = controller.session
                        val values = snapshotState.value.values
                        // Uses the array returned by ValueArrays.copy. A null result, an inactive
                        // or unready session, or fewer values than channelCount leaves everything
                        // unchanged.
                        val copied = ValueArrays.copy(values, values.size)
                        if (copied != null && session.isActive && session.isReady() &&
                            copied.size >= session.channelCount
                        ) {
                            // For stage ordinal 0, the channels are filled and then the values are
                            // submitted. For ordinal 9, the values are only submitted. For ordinal
                            // 10, the controller is marked running and the calibration routine's
                            // job is stored. Every other stage does nothing.
                            val ordinal = session.stage().ordinal
                            if (ordinal != 0) {
                                if (ordinal != 9) {
                                    if (ordinal == 10) {
                                        controller.setRunning(true)
                                        controller.job = controller.scope.launch(
                                            block = CalibrationRoutine(controller, null)
                                        )
                                    }
                                } else {
                                    session.submit(copied)
                                }
                            } else {
                                val channelCount = session.channelCount
                                // Example: with channelCount 4 and 6 copied values, channels 0..3
                                // take the first four values, and all six are submitted.
                                for (i in 0 until channelCount) {
                                    session.channels[i].value = copied[i]
                                }
                                session.submit(copied)
                            }
                        }
                    }
                }
                Unit
            }

            16 -> {
                val viewModel = receiver as ActuatorTestViewModel
                // Stops the function of each configured motor; a missing config or motor list
                // stops nothing.
                val airframeConfig = MavlinkStore.airframeConfig.value
                if (airframeConfig != null) {
                    val motors = airframeConfig.motors
                    if (motors != null) {
                        for (config in motors) {
                            viewModel.actuatorController().stop(config.function)
                        }
                    }
                }
                Unit
            }

            // Id 17 and every unknown id do the same thing.
            17 -> {
                (receiver as ActuatorTestViewModel).stopAllActuatorTests()
                Unit
            }

            else -> {
                (receiver as ActuatorTestViewModel).stopAllActuatorTests()
                Unit
            }
        }
    }

    // Visits every occupied slot of the set's hashed storage.
    private fun dispatchFocusState(nodes: NodeSet, state: FocusStatus) {
        // Each metadata long packs eight one-byte slot markers, and the element for slot j of word
        // i sits at index i*8+j.
        val elements = nodes.elements
        val metadata = nodes.metadata
        val lastIndex = metadata.size - 2
        // A metadata array shorter than two words dispatches nothing.
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // This test on the whole word decides whether the word is walked byte by byte, and
                // only walked words can dispatch.
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // Count is 8 for every word before lastIndex and 7 at lastIndex. Example: with
                    // lastIndex 3 and i 3, inverting 0 gives -1, which shifted right unsigned by
                    // 31 gives 1, so the count is 7.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A low byte under 128 marks an occupied slot. Example: i 2 and j 5 read
                        // element 21.
                        if ((slot and 0xffL) < 128L) {
                            (elements[(i shl 3) + j] as FocusEventTarget).onFocusEvent(state)
                        }
                        // Moves the next slot's marker byte into the low position.
                        slot = slot shr 8
                    }
                    // A partial count occurs only on the last word, so the scan ends there.
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
    }
}
