/*
 * Runs one of many small deferred actions against a single captured object, with the action chosen
 * by an integer code. The constructor stores the code and the target, and invoke casts the target
 * to the type that code expects. It then runs the matching branch and returns that branch's value,
 * or Unit for branches that only have side effects. If the code and the target type do not match,
 * the cast throws a ClassCastException. Several branches take a shared lock before they touch
 * shared state: the tracker registry lock, ActiveFiles.lock or the notifier lock.
 */
package androidx.lifecycle

import activities.ActivityOptionsHelper
import anchors.AnchorNode
import anchors.NodeResults
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import bundles.toBundle
import changes.ChangeEntry
import changes.ChangeNotifier
import clocks.ClockTracker
import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import converters.FloatConverted
import dimensions.Dimensions
import entries.EntryOwner
import entries.LazyEntry
import errors.Errors
import filestore.ActiveFiles
import app.coroutines.flow.NullaryFunction
import handles.ReceivedEvent
import handles.ServiceHandle
import input.InputViewHolder
import app.subtitle.TaggedHolder
import java.io.File
import kotlin.jvm.internal.o_2
import kotlinx.coroutines.channels.Channel
import app.link.MavlinkTask
import nodeops.NodeSupport
import placement.DimensionsHolder
import ranges.Range
import ranges.RangeSource
import ui.runtime.SceneHost
import sessions.EmptyResults
import sessions.Session
import app.ui.SettingsState
import settings.WeightedHandle
import styling.CallbackHolder
import styling.ResolvedStyle
import styling.StyleLocal
import styling.StyleValues
import styling.StyledNode
import app.telemetry2.BannerItem
import app.telemetry2.MessageLog
import app.telemetry2.Px4AlarmState
import textnodes.AnnotatedTextNode
import textnodes.PlainTextNode
import trackers.TrackerRegistry
import work.WorkAction
import work.WorkController

class j0_2(
    @JvmField val goto_: Int,
    @JvmField val this_: Any?,
) : NullaryFunction {
    override fun invoke(): Any? {
        // Codes 0 to 28 each select their own branch. Any other value, including a negative one,
        // falls to the else branch, which treats the target as an Iterable.
        return when (goto_) {
            0 -> i0_2.break_(this_ as v0_2)
            // This branch only casts, so a target of any other type throws here.
            1 -> this_ as FloatConverted
            2 -> (this_ as SettingsState).getSnapshot()
            3 -> WeightedHandle(this_ as ServiceHandle, 0.0f)
            4 -> Range((this_ as RangeSource).currentRange())
            5 -> {
                val clockTracker = this_ as ClockTracker
                // A stale tracker counts as replaced at once. Otherwise the result is whether the
                // registry now holds a different tracker instance, compared by identity.
                if (clockTracker.isStale()) {
                    return true
                }
                val registered = TrackerRegistry.current
                // The registry value is read while holding the registry's own lock.
                val current = synchronized(registered.lock) { registered.value as ClockTracker? }
                current !== clockTracker
            }
            6 -> (this_ as Px4AlarmState).airspaceNames.invoke() as Set<*>
            7 -> MavlinkInspector.copyPacket(this_ as MAVLinkPacket)
            8 -> {
                val holder = this_ as DimensionsHolder
                val dimensionsState = holder.dimensionsState
                // The converter is called only when the packed value differs from this fixed
                // constant and is not unspecified. In every other case the branch yields null.
                if ((dimensionsState.value as Dimensions).packed != 9205357640488583168L &&
                    !Dimensions.isUnspecified((dimensionsState.value as Dimensions).packed)
                ) {
                    holder.converter.convert((dimensionsState.value as Dimensions).packed)
                } else {
                    null
                }
            }
            9 -> {
                MessageLog.removeMessage((this_ as BannerItem).bannerId)
                Unit
            }
            10 -> {
                val file = this_ as File
                // The path is removed under the same lock object that the ActiveFiles set is read
                // with. The key is the absolute path, so the File's relative form does not matter.
                synchronized(ActiveFiles.lock) {
                    ActiveFiles.activePaths.remove(file.absolutePath)
                }
                Unit
            }
            11 -> (this_ as SceneHost).getTheme()
            12 -> {
                (this_ as Session).close()
                Unit
            }
            13 -> {
                val actionIntent = (this_ as RemoteAction).actionIntent
                // On API 34 and above, the intent is sent with options from ActivityOptionsHelper,
                // and a cancelled intent is only logged. Below 34 it is sent plainly, so a
                // CanceledException propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                    }
                } else {
                    actionIntent.send()
                }
                Unit
            }
            14 -> {
                val node = this_ as AnchorNode
                // A detached node yields EmptyResults.empty instead of being resolved.
                if (node.isAttached) NodeResults.resolve(node) else EmptyResults.empty
            }
            15 -> {
                val entry = this_ as LazyEntry
                val factory = entry.factory
                val value = entry.value
                // When a value is present, the factory builds the result from it. Without one,
                // Errors.fail is called, and if that returns, the branch yields null.
                if (value != null) {
                    return factory.create(entry, value)
                }
                Errors.fail("Value should be initialized")
                null
            }
            16 -> {
                // The branch returns null when there is no holder, or when saveState writes
                // nothing, so a Bundle comes back only if it has content.
                val holder = (this_ as EntryOwner).holder ?: return null
                // toBundle with no pairs creates an empty Bundle for saveState to fill.
                val bundle = toBundle(*arrayOf<Pair<String, Any?>>())
                holder.saveState(bundle)
                if (bundle.isEmpty) {
                    return null
                }
                bundle
            }
            17 -> {
                val notifier = this_ as ChangeNotifier
                // The whole pass repeats while drainChanges returns true. If a pass is already
                // running, isNotifying is set, so this pass skips delivery but still calls
                // drainChanges.
                do {
                    synchronized(notifier.lock) {
                        if (!notifier.isNotifying) {
                            // isNotifying is reset in the finally block, so an exception thrown by
                            // a callback does not block later passes.
                            notifier.isNotifying = true
                            try {
                                val pending = notifier.pendingChanges
                                val items = pending.items
                                val size = pending.size
                                for (index in 0 until size) {
                                    val entry = items[index] as ChangeEntry
                                    val changedSet = entry.changedSet
                                    val callback = entry.callback
                                    val elements = changedSet.elements
                                    val metadata = changedSet.metadata
                                    // metadata holds one Long per group of eight slot bytes, and
                                    // lastGroup is the last group scanned. A metadata array with
                                    // fewer than two entries means no group is visited.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // Skip groups in which every slot is empty
                                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // This gives 8 for every group before lastGroup and
                                                // 7 for lastGroup itself. For example, with
                                                // lastGroup 2, group 0 gives (-2).inv() = 1, and 1
                                                // ushr 31 = 0, so 8. Group 2 gives 0.inv() = -1, and
                                                // -1 ushr 31 = 1, so 7.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // A slot byte below 128 has its high bit clear,
                                                    // which marks an occupied slot. Its element sits at
                                                    // index group*8+slot, so group 1, slot 3 is element
                                                    // 11.
                                                    if ((slots and 0xffL) < 128L) {
                                                        callback.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifting right by 8 moves the next slot byte into
                                                    // the low position.
                                                    slots = slots shr 8
                                                }
                                                // Only the last group is partial, so the scan ends
                                                // there.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each entry's set is cleared once all its callbacks have run,
                                    // so the same changes are not delivered again on a later pass.
                                    changedSet.clear()
                                }
                            } finally {
                                notifier.isNotifying = false
                            }
                        }
                    }
                } while (notifier.drainChanges())
                Unit
            }
            18 -> {
                val file = (this_ as MavlinkTask).invoke() as File
                val name = file.name
                val dot = name.lastIndexOf('.')
                // The extension is the text after the last dot. For example, data.preferences_pb
                // gives preferences_pb and passes, while a name with no dot gives an empty string
                // and throws.
                val fileExtension = if (dot != -1) name.substring(dot + 1, name.length) else ""
                if (fileExtension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb",
                    )
                }
                file.absoluteFile
            }
            // The InputMethodManager comes from the context of the view stored in the holder.
            19 -> ((this_ as TaggedHolder).value as View).context.getSystemService("input_method") as InputMethodManager
            20 -> {
                val viewHolder = this_ as InputViewHolder
                BaseInputConnection(viewHolder.view, false)
            }
            21 -> {
                val controller = this_ as WorkController
                // This only schedules a WorkAction on the controller's executor, so the work runs
                // later and not inside invoke.
                controller.executor().execute(WorkAction(controller, 0))
                Unit
            }
            22 -> {
                val textNode = this_ as AnnotatedTextNode
                // Dropping the cached state before invalidating makes the next measure, draw and
                // semantics passes rebuild from the node's current data. Both text-node branches
                // do this and return true.
                textNode.cachedState = null
                NodeSupport.invalidateMeasurement(textNode)
                NodeSupport.invalidateDraw(textNode)
                NodeSupport.invalidateSemantics(textNode)
                true
            }
            23 -> {
                val textNode = this_ as PlainTextNode
                textNode.cachedState = null
                NodeSupport.invalidateMeasurement(textNode)
                NodeSupport.invalidateDraw(textNode)
                NodeSupport.invalidateSemantics(textNode)
                true
            }
            // This branch returns the captured object unchanged.
            24 -> this_
            25 -> {
                val callback = (this_ as CallbackHolder).callback
                // The branch returns true whether or not a callback was set.
                callback?.invoke()
                true
            }
            26 -> {
                val styledNode = this_ as StyledNode
                // The StyleValues read from the node's local are stored on the node, and
                // ResolvedStyle is built from their four fields. Both are null when the local
                // holds no value.
                val styleValues = NodeSupport.readLocal(styledNode, StyleLocal.key) as StyleValues?
                styledNode.styleValues = styleValues
                styledNode.resolvedStyle =
                    if (styleValues != null) {
                        ResolvedStyle(styleValues.primary, styleValues.secondary, styleValues.tertiary, styleValues.accent)
                    } else {
                        null
                    }
                Unit
            }
            // tryReceive never suspends. getOrNull gives null when the channel is empty or closed.
            27 -> (this_ as Channel<*>).tryReceive().getOrNull() as ReceivedEvent?
            28 -> o_2(this_ as Array<Any?>)
            else -> (this_ as Iterable<*>).iterator()
        }
    }
}
