package app.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.components.AlertLevel
import app.bitmask.BitmaskOption
import app.editor.ParameterEditor
import app.feedback.BugReportFormState
import app.link.ServiceLauncher
import app.vehicle2.MainViewModel
import app.main.MotorDirectionTask
import app.overlay.OverlayMode
import app.pending.PendingParamWrite
import app.pending.PendingParamWrites
import app.queue.QueuedAction
import app.status.DataFreshness
import app.status.DataStatus
import app.tasks.ViewModelTask
import app.telemetry2.BannerUtils
import app.telemetry2.FeedbackType
import com.seldetec.drtview.R
import com.seldetec.drtview.data.RotorGeometry
import com.seldetec.drtview.data.ServoConfig
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.geo.AddressHit
import com.seldetec.drtview.data.media.MediaEntry
import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.data.recording.RecordingRootFolder
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.isParamWriteConfirmed
import com.seldetec.drtview.mavlink.transport.LinkFailureCause
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// A group of small callbacks; kind selects which one runs on target and argument
@Suppress("UNCHECKED_CAST")
/**
 * ActionDispatcher's bodies that nothing in the build constructs (the library copies 3, 4, 5, 8 to 11, 18, 20 to 22, and
 * 13, 14, 24, 26 to 28 and the motor direction, whose callers or types are not in yet), moved aside (left out).
 */
class ActionDispatcherMovedCases(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            3 -> {
                val scaleSource = target as vc.r_2
                val scaleTarget = argument as vc.l_2
                // Yields 0.0 whenever part is zero, even if total is also zero, so 0/0 never
                // produces NaN. Otherwise 2f of 8f gives 0.25.
                val total = scaleSource.final_.break_()
                val part = scaleTarget.super_.break_()
                if (part == 0.0f) 0.0 else part / total
            }
            4 -> {
                val scope = target as CoroutineScope
                scope.launch(block = u0.ba_2(argument as t0.c6_2, null, 0))
                // Returns true once the block is launched, not when it finishes.
                true
            }
            5 -> {
                val content = (target as w0.z_2<*>).value as v.a_2
                val listState = argument as v.q_2
                v.b(listState, content, b2.l_2(listState.case_.goto_.value as jb.ja_2, content))
            }
            8 -> {
                val descriptor = target as rb.e_2
                val json = argument as ub.v_2
                // Insertion order is kept, so the map lists names by element index.
                val names = LinkedHashMap<String, Int>()
                vb.d_2.super_(descriptor, json)
                val count = descriptor.goto_()
                for (index in 0 until count) {
                    val jsonNames = descriptor.break_(index).filterIsInstance<ub.r_2>().singleOrNull()
                    val suggested = jsonNames?.names() ?: continue
                    for (name in suggested) {
                        val entity = if (descriptor.else_() == rb.ne.new_) "enum value" else "property"
                        // A name suggested twice, for the same or different elements, throws and
                        // names both indexes.
                        if (names.containsKey(name)) {
                            throw qb.ba_2(
                                "The suggested name '$name' for $entity ${descriptor.this_(index)} is already one of the names for $entity ${descriptor.this_(names.getValue(name))} in $descriptor"
                            )
                        }
                        names[name] = index
                    }
                }
                // Returns an empty map when no element suggests any name.
                if (names.isNotEmpty()) names else emptyMap<String, Int>()
            }
            9 -> w.t0_2(target as h1.ja_2, emptyMap(), argument as h1.v_2)
            10 -> {
                val holder = target as w0.y0_2
                // The callback runs only while the value read here is 0.
                if ((holder.this_ as e1.l_2).get() == 0) {
                    (argument as w0.q1_2).invoke()
                }
                Unit
            }
            11 -> {
                val set = target as h.i0_2
                val scope = argument as w0.r_2
                val elements = set.new_
                val metadata = set.for_
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    // Walks the metadata groups and passes every occupied slot's element on
                    while (true) {
                        var slot = metadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Count is 8 for every group but the last, which gives 7. With
                            // lastIndex 2, i 0 and 1 give 8 and i 2 gives 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A byte below 128 marks an occupied slot. Its element sits at
                                // i*8+j, so i 2 and j 3 give element 19.
                                if ((slot and 0xffL) < 128L) {
                                    scope.package_(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // A short count means the last group was just scanned, so the walk
                            // stops there.
                            if (count != 8) {
                                return Unit
                            }
                        }
                        if (i == lastIndex) {
                            return Unit
                        }
                        i++
                    }
                }
                Unit
            }
            13 -> {
                val viewModel = target as MainViewModel
                // Callbacks from a manager that is no longer the current one are ignored.
                if (viewModel.isCurrentManager(argument as MavlinkManager)) {
                    viewModel.clearState()
                    viewModel.setActive(false)
                    viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, null, 2))
                }
                Unit
            }
            14 -> {
                val onModeChange = target as (OverlayMode) -> Any?
                val mode = argument as OverlayMode
                // Toggles: AIM goes to NONE, and any other mode goes to AIM.
                onModeChange(if (mode == OverlayMode.AIM) OverlayMode.NONE else OverlayMode.AIM)
                Unit
            }
            18 -> {
                val content = (target as w0.z_2<*>).value as x.i_2
                val pagerState = argument as x.o_2
                x.j_2(
                    pagerState,
                    content,
                    b2.l_2((pagerState.case_.const_ as w.c0_2).value as jb.ja_2, content)
                )
            }
            20 -> {
                p1.d_2.for_(target as p1.d_2)
                (argument as () -> Any?).invoke()
                Unit
            }
            21 -> {
                p1.d_2.for_(target as p1.d_2)
                val queued = argument as ArrayList<Pair<*, *>>
                for (entry in queued) {
                    (entry.first as QueuedAction).execute()
                }
                Unit
            }
            22 -> {
                p1.d_2.for_(target as p1.d_2)
                (argument as QueuedAction).execute()
                Unit
            }
            24 -> {
                val editor = target as ParameterEditor
                val option = argument as BitmaskOption
                val name = option.paramName
                val current = (editor.values as Map<String, Float>)[option.paramName]
                // A missing parameter counts as 0, and the float is truncated. Position 3 on 7
                // gives 3.
                val value = current?.toInt() ?: 0
                // Clears the option's bit (positions count from 1)
                editor.setParameter(name, (1 shl (option.position - 1)).inv() and value)
                Unit
            }
            26 -> {
                val writes = target as PendingParamWrites
                val readback = argument as Map<String, Float>
                val remaining = LinkedHashMap<String, PendingParamWrite>()
                // Drops every pending write whose read-back value confirms it
                for ((key, write) in writes.pending()) {
                    // A write not awaiting an ack is always kept.
                    if (write.awaitingAck) {
                        val read = readback[key]
                        // A write is also kept when its key is missing from the read-back.
                        if (read != null && isParamWriteConfirmed(read.toRawBits(), read, 9, write.value, 9)) {
                            continue
                        }
                    }
                    remaining[key] = write
                }
                // The maps are compared by content, so the state is replaced only when some write
                // was confirmed.
                if (remaining != writes.pending()) {
                    writes.pendingState.value = remaining
                }
                Unit
            }
            27 -> {
                val context = target as Context
                val launcher = argument as fantastic.b
                // Opens the settings screen when required. Otherwise the storage permission is
                // requested through the launcher.
                if (RecordingRootFolder.needsSettingsScreen) {
                    RecordingRootFolder.openAllFilesAccessSettings(context)
                } else {
                    launcher.e("android.permission.WRITE_EXTERNAL_STORAGE")
                }
                Unit
            }
            28 -> {
                val viewModel = target as MainViewModel
                val function = (argument as ServoConfig).function
                viewModel.servoController().stop(function)
                Unit
            }
            else -> {
                // Every kind above 28 lands here.
                val viewModel = target as MainViewModel
                val geometry = argument as RotorGeometry
                val index = geometry.index
                // The requested direction is the opposite of isCCW.
                val reversed = !geometry.isCCW
                // Nothing is launched without a connection.
                if (viewModel.connection != null) {
                    viewModel.viewModelScope.launch(block = MotorDirectionTask(index, null, viewModel, reversed))
                }
                Unit
            }
        }
    }
}
