/*
 * Casts a stored receiver to the type each switcher value expects and forwards both arguments to
 * it. Switchers 0 and 1 compare the active flags of two snapshots. Only when the flag changes
 * while the receiver is attached do they either register an EventBus observer and keep its
 * retained handle, or release and clear that handle. Switcher 1 also refreshes, invalidates and
 * emits list events. Switcher 2 resets a flag tree parent and returns false, 3 to 5 route alerts
 * to speech, toast and log, and higher values pass parameter names and values to a
 * ParamWriteController. Every other path returns Unit, and a wrong argument or receiver type
 * throws ClassCastException at its cast.
 */
package app.ui.callbacks

import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.system.SoundManager

import app.coroutines.flow.BinaryFunction
import app.telemetry2.AlertCallback
import app.ui.components.AlertLevel

import app.feed.nav.ControllerState

import app.settings2.ParamWriteController
import app.settings2.ParamWriteRunner
import app.settings2.ParamFloatWriter

import app.capture.CaptureBlock
import app.events.ListState
import app.events.ListSnapshot
import app.handles.Disposable
import app.iter.FlagTree
import app.json.ElementReader
import app.events.EventBus
import app.marker.Snapshot
import app.tasks.LaunchTask
import app.tasks.TaskBlock

import kotlin.jvm.internal.c_2
import kotlin.jvm.internal.x_2
import kotlinx.coroutines.launch

/**
 * Two-argument callback bound to a receiver; [switcher] selects which call is made on that receiver.
 */
class SwitchCallback(
    arity: Int,
    private val receiver_: Any?,
    ownerType: Class<*>?,
    lookupName: String,
    interfaceSignature: String,
    bindFlags: Int,
    val switcher: Int
) : c_2(arity, bindFlags, ownerType, receiver_, lookupName, interfaceSignature),
    BinaryFunction<Any?, Any?, Any?> {
    /**
     * The switcher is fixed per instance, so one receiver type is assumed per instance, and a
     * mismatch surfaces only when invoke runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switcher) {
            0 -> {
                // p1 only serves to detect a change; p2's active flag alone decides between
                // registering and releasing.
                val (oldList, newState) = (p1 as Snapshot) to (p2 as Snapshot)
                val obj_ = receiver_ as NackFrame

                // Only react while attached
                if (obj_.isAttached) {
                    val wasAdded = newState.isActive()
                    // Despite its name this is true whenever the two flags differ: old inactive
                    // and new active gives wasAdded true and wasRemoved true, taking the register
                    // branch.
                    val wasRemoved = wasAdded != oldList.isActive()

                    // Only act when the active state actually changed
                    if (wasRemoved) {
                        if (wasAdded) {
                            val ng = x_2()
                            EventBus.observe(obj_, CaptureBlock(3, ng, obj_))
                            // The handle is read from ng.goto_ after observe returns; if it is
                            // null, retain is skipped and activeHandle is stored as null.
                            val handle = ng.goto_ as Disposable?
                            handle?.retain()
                            // Kept so the inactive branch can release exactly this handle later.
                            obj_.activeHandle = handle
                        }
                        else {
                            // Release the handle when the state becomes inactive
                            obj_.activeHandle?.release()
                            // Clearing it keeps a later deactivation from releasing the same
                            // handle twice.
                            obj_.activeHandle = null
                        }
                    }
                }
            }

            1 -> {
                val (oldList, newState) = (p1 as Snapshot) to (p2 as Snapshot)
                val obj_ = receiver_ as ControllerState

                if (obj_.isAttached) {
                    val visible = newState.isActive()

                    // Only act when the active state changes
                    if (visible != oldList.isActive()) {
                        // onChange hears the new flag before the handle, refresh and events are
                        // updated.
                        obj_.onChange?.invoke(visible)

                        if (visible) {
                            obj_.scope().launch(block = LaunchTask(obj_, null, 12))
                            val ng = x_2()
                            EventBus.observe(obj_, TaskBlock(19, ng, obj_))
                            val handle = ng.goto_ as Disposable?
                            handle?.retain()
                            obj_.activeHandle = handle
                            val v = obj_.tracker
                            // On activation, refresh runs only when a tracker exists and its node
                            // is attached; on deactivation it runs unconditionally.
                            if (v != null && v.node().isAttached) obj_.refresh()
                        } else {
                            obj_.activeHandle?.release()
                            obj_.activeHandle = null
                            obj_.refresh()
                        }
                        // Invalidation follows either direction, after the handle has been stored
                        // or cleared.
                        EventBus.invalidate(obj_)
                        val now = obj_.eventSource
                        if (now != null) {
                            // currentEvent holds the ListState last emitted. Any held one is
                            // closed by emitting ListSnapshot(j) and cleared, and activation then
                            // emits and holds a fresh ListState, so at most one stays open. With
                            // no eventSource nothing is emitted and currentEvent is left as is.
                            val j = obj_.currentEvent
                            if (visible) {
                                if (j != null) { obj_.emit(now, ListSnapshot(j)); obj_.currentEvent = null }
                                val k = ListState()
                                obj_.emit(now, k); obj_.currentEvent = k
                            } else {
                                if (j != null) { obj_.emit(now, ListSnapshot(j)); obj_.currentEvent = null }
                            }
                        }
                    }
                }
            }

            2 -> {
                // p2 may be any Number; toInt truncates, so 3.9 becomes flag 3.
                val (p, flagsIn) = (p1 as FlagTree) to (p2 as Number).toInt()
                val node = receiver_ as ElementReader

                if (!p.hasFlag(flagsIn))
                    // The parent at flagsIn is reset only when that flag is not set, yet
                    // hasDefault is cleared either way.
                    p.getParent(flagsIn).reset()
                node.hasDefault = false
                // Returns from invoke directly; this is the only branch whose result is not Unit.
                return false
            }

            3 -> {
                val (message, callback) = (p1 as String) to (p2 as AlertCallback)
                val spkrObj = receiver_ as SoundManager
                spkrObj.speakSystemAlert(message, callback)
            }

            // The toast's return value is discarded, and invoke still returns Unit.
            4 -> (receiver_ as MainActivity).showCustomToast(p1 as String, p2 as AlertLevel)

            5 -> {
                val (levelToken, message) = (p1 as String) to (p2 as String)
                // Only the ERROR token reaches Log.e under the MainViewModel tag; any other token
                // leaves no trace.
                when (levelToken) {
                    "ERROR" -> {
                        android.util.Log.e("MainViewModel", message)
                    }
                    "WARN", "DEBUG" -> {

                    }
                    else -> {
                    }
                }
            }

            6 -> {
                val (name, success) = (p1 as String) to (p2 as Boolean)
                val controller = receiver_ as ParamWriteController
                // Switchers 6 to 9 behave identically, passing the parameter name and its success
                // flag to showMessage.
                ParamWriteController.showMessage(controller, name, success)
            }

            7 -> {
                val (name, success) = (p1 as String) to (p2 as Boolean)
                val controller = receiver_ as ParamWriteController
                ParamWriteController.showMessage(controller, name, success)
            }

            8 -> {
                val (name, success) = (p1 as String) to (p2 as Boolean)
                val controller = receiver_ as ParamWriteController
                ParamWriteController.showMessage(controller, name, success)
            }

            9 -> {
                val (name, success) = (p1 as String) to (p2 as Boolean)
                val controller = receiver_ as ParamWriteController
                ParamWriteController.showMessage(controller, name, success)
            }

            10 -> {
                // p2 is truncated to Int and sendText takes it first, so the pair is passed in
                // reverse order; switchers 11, 13, 17, 19, 21 and 23 do the same.
                val (sent, msg) = (p1 as String) to (p2 as Number).toInt()
                val obj_ = receiver_ as ParamWriteController
                obj_.sendText(msg, sent)
            }
            11 -> {
                val (sent, msg) = (p1 as String) to (p2 as Number).toInt()
                val obj_ = receiver_ as ParamWriteController
                obj_.sendText(msg, sent)
            }

            12 -> {
                val (name, sent) = (p1 as String) to (p2 as String)
                val obj_ = receiver_ as ParamWriteController
                // writeParam receives p1 then p2 unchanged; switchers 14, 16, 18, 22, 24, 25, 26
                // and any value not listed do the same.
                obj_.writeParam(name, sent)
                Unit
            }

            13 -> {
                val (sent, msg) = (p1 as String) to (p2 as Number).toInt()
                val obj_ = receiver_ as ParamWriteController
                obj_.sendText(msg, sent)
                Unit
            }

            14 -> {
                val (name, sent) = (p1 as String) to (p2 as String)
                val obj_ = receiver_ as ParamWriteController
                obj_.writeParam(name, sent)
            }

            15 -> {
                // The number is converted with toFloat, so an Int 5 arrives as 5.0f.
                val (name, value) = (p1 as String) to (p2 as Number).toFloat()

                val controller = receiver_ as ParamWriteController
                // Unlike the writeParam branches, the write is wrapped in a ParamFloatWriter and
                // handed to launchAction.
                controller.launchAction(ParamFloatWriter(name, value, controller, null))
            }

            16 -> {
                val (name, sent) = (p1 as String) to (p2 as String)
                val obj_ = receiver_ as ParamWriteController
                obj_.writeParam(name, sent)
                Unit
            }

            17 -> {
                val (name, sent) = (p1 as String) to (p2 as Number).toInt()
                val obj_ = receiver_ as ParamWriteController
                obj_.sendText(sent, name)
                Unit
            }

            18 -> {
                val (value, name) = (p1 as String) to (p2 as String)
                val obj = receiver_ as ParamWriteController
                obj.writeParam(value, name)
            }

            19 -> {
                val (name, sent) = (p1 as String) to (p2 as Number).toInt()
                val obj_ = receiver_ as ParamWriteController
                obj_.sendText(sent, name)
                Unit
            }

            20 -> {
                val (name, value) = (p1 as String) to (p2 as String)

                val controller = receiver_ as ParamWriteController
                // The runner receives p2 before p1, the reverse of the writeParam branches.
                controller.launchAction(ParamWriteRunner(1, value, name, controller, null))
            }

            21 -> {
                val (value, name) = (p1 as String) to (p2 as Number).toInt()
                val obj = receiver_ as ParamWriteController
                obj.sendText(name, value)
                Unit
            }

            22 -> {
                val (name, sent) = (p1 as String) to (p2 as String)
                val obj_ = receiver_ as ParamWriteController
                obj_.writeParam(name, sent)
                Unit
            }

            23 -> {
                val (msg, key) = (p1 as String) to (p2 as Number).toInt()
                val obj_ = receiver_ as ParamWriteController
                obj_.sendText(key, msg)
                Unit
            }

            24 -> {
                val (value, name) = (p1 as String) to (p2 as String)
                val obj = receiver_ as ParamWriteController
                obj.writeParam(value, name)
            }
            25 -> {
                val (name, message) = (p1 as String) to (p2 as String)
                val obj = receiver_ as ParamWriteController
                obj.writeParam(name, message)
            }
            26 -> {
                val (name, message) = (p1 as String) to (p2 as String)
                val obj_ = receiver_ as ParamWriteController
                obj_.writeParam(name, message)
                Unit
            }

            else -> {
                // Covers switcher 27 and above as well as negative values.
                val (name, message) = (p1 as String) to (p2 as String)
                val obj_ = receiver_ as ParamWriteController
                obj_.writeParam(name, message)
                Unit
            }
        }
        return Unit
    }
}
