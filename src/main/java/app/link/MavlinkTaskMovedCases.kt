package app.link

// MavlinkTask's kinds that no file of the program constructs, or whose types are declared nowhere (the inspector,
// text-selection, descriptor and drawing helpers), moved verbatim aside from MavlinkTask.kt so that the kinds the
// program builds (0, 11, 15, 17, 24, 25 and the toggle) compile there (left out).

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import app.compat.Api34Options
import app.descriptors.Descriptor
import app.descriptors.DescriptorBuilder
import app.descriptors.DescriptorKinds
import app.drawing.CanvasScope
import app.drawing.NodeLookup
import app.input2.EditResult
import app.feedback.ClosedCaptionDisabledIconCache
import app.feedback2.ReachabilityCheck
import app.frames.FrameKeyHolder
import app.frames.FrameNode
import app.geometry.PackedOffset
import app.input.EventDispatcher
import app.input.InputEvent
import app.inspect.CompositionInspector
import app.inspect.InspectionResult
import app.inspect.SlotLocation
import app.layout.Coordinates
import app.layout.NodeFilter
import app.lines.Lines
import app.runtime.GroupLayout
import app.runtime.StateCell
import app.runtime.StateFactory
import app.runtime.ValueWrapper
import ui.runtime.SceneHost
import app.telemetry2.BannerAction
import app.telemetry2.BannerItem
import app.telemetry2.FeedbackType
import app.telemetry2.MessageLog
import app.screens.PanelChoice
import app.screens.SheetChoice
import app.telemetry2.Snapshot
import app.selection.FieldSelectionState
import app.selection.SelectionGeometry
import app.selection.SelectionTracker
import app.selection.SuspendBlockRunner
import app.serial.DescriptorInit
import app.serial.SerializerSource
import app.text.ConnectionHolder
import app.text.FloatConverted
import app.text.LinkTarget
import app.text.Subscription
import app.textinput.HandleKind
import app.textinput.Projection
import app.textinput.SettingsStateHolder
import app.tooling.PathBuilder
import app.ui.components.ChannelBand
import app.units.PackedSize
import app.units.Range
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.geo.AddressDataStore
import com.seldetec.drtview.data.parameter.UpdateInfo
import com.seldetec.drtview.mavlink.LogDownloadManager
import com.seldetec.drtview.mavlink.protocol.LegacyTlogConverter
import com.seldetec.drtview.mavlink.transport.LinkFailureCause
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import com.seldetec.drtview.service.MavlinkService
import com.seldetec.drtview.service.SwitchToRc7Action
import fantastic.Controller
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Small callbacks sharing one class; [kind] selects the behaviour and
 * [disabledId] and [block] hold the captured values.
 */
class MavlinkTaskMovedCases : () -> Any? {
    /**
     * Selects the branch in invoke; any value outside 0 to 28 falls through to the SheetChoice
     * toggle. disabledId and block are cast to that branch's types, so a mismatched pair throws
     * ClassCastException only when invoked.
     */
    val kind: Int
    val disabledId: Any?
    val block: Any?

    constructor(disabledId: CoroutineScope, block: suspend () -> Unit) {
        // Kind 21 launches block in this scope without dispatching first.
        this.kind = 21
        this.disabledId = disabledId
        this.block = block
    }

    constructor(holder: SettingsStateHolder?, disabledId: ConnectionHolder, block: Lines) {
        this.kind = 3
        this.disabledId = disabledId
        this.block = block
    }

    /**
     * The caller must pass disabledId and block of the types the chosen kind casts them to.
     */
    constructor(kind: Int, disabledId: Any?, block: Any?) {
        this.kind = kind
        this.disabledId = disabledId
        this.block = block
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            1 -> {
                val result = this.disabledId as EditResult
                val mutableState = this.block as StateCell<EditResult>
                // A result whose selection and composition both match the current value is
                // dropped, even if other fields differ, so the state is written only when one of
                // them changes.
                if (result.selection != mutableState.value.selection
                    || result.composition != mutableState.value.composition
                ) {
                    mutableState.value = result
                }
                return Unit
            }
            2 -> {
                val statefulAction = this.disabledId as SettingsStateHolder?
                var state2 = this.block as FloatConverted

                if (statefulAction != null) {
                    val listOf = statefulAction.transforms
                    var newState = statefulAction.text
                    // Every transform edits the same Projection in list order, and its final
                    // result replaces the text.
                    if (!listOf.isEmpty()) {
                        val modifier4 = Projection(newState)
                        for (i in 0 until listOf.size) {
                            val action = listOf[i] as (Projection) -> Any?
                            action.invoke(modifier4)
                        }
                        newState = modifier4.result
                    }
                    statefulAction.text = newState
                    // A null result is still stored in the holder, but the return value falls back
                    // to the original block.
                    if (newState != null) {
                        state2 = newState
                    }
                }
                return state2
            }
            3 -> {
                val connectionHolder = this.disabledId as ConnectionHolder
                val lines = this.block as Lines

                val attachedTarget = connectionHolder.target as LinkTarget
                // Only Subscription targets are attached; any other target is a no-op.
                if (attachedTarget is Subscription) {
                    try {
                        lines.attachedSubscription(attachedTarget.payload)
                    } catch (e: IllegalArgumentException) {
                        // rejected values are ignored
                    }
                }

                return Unit
            }
            4 -> {
                return AddressDataStore.moveReplacing(this.disabledId as File, this.block as File)
            }
            5 -> {
                val access1 = this.disabledId as LogDownloadManager?
                val access2 = this.block as VehicleTxn

                return LogDownloadManager.sendLogListRequest(access1, access2)
            }
            6 -> {
                return LegacyTlogConverter.convertFile(this.disabledId as File, this.block as ByteArray)
            }
            7 -> {
                val access1 = this.disabledId as BannerItem
                val action = this.block as BannerAction

                // The banner is removed before onClick runs, so it stays removed even if onClick
                // throws.
                MessageLog.removeMessage(access1.bannerId)
                action.onClick.invoke()

                return Unit
            }
            8 -> {
                val onBandSelected = this.disabledId as ((Any?) -> Any?)?
                val channelBand = this.block as ChannelBand

                if (onBandSelected != null) {
                    onBandSelected.invoke(channelBand.bandId)
                }

                return Unit
            }
            9 -> {
                val channelBand: ChannelBand = this.disabledId as ChannelBand
                // The callback is read from the state at invoke time, so the latest one set is
                // used.
                val function: ((Any?) -> Any?)? = (this.block as StateCell<((Any?) -> Any?)?>).value

                if (function != null) {
                    function.invoke(channelBand.bandId)
                }

                // True is returned even when no callback is set.
                return true
            }
            10 -> {
                (this.disabledId as Controller).dataSource = this.block as () -> Any?

                return Unit
            }
            12 -> {
                return Range(ClosedCaptionDisabledIconCache.roundOffset(
                    (this.disabledId as SceneHost).staticSize(
                        (this.block as () -> Any?).invoke() as Coordinates
                    )
                ))
            }
            13 -> {
                val dispatcher = this.disabledId as EventDispatcher
                val event = this.block as InputEvent
                dispatcher.onEvent.invoke(event)
                return Unit
            }
            14 -> {
                val context2: Context = this.disabledId as Context
                val textClassification: TextClassification = this.block as TextClassification

                // The request code is the text's hash, or 0 for null text. Equal texts share one
                // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the newest
                // intent.
                val hashCode = textClassification.text?.hashCode()
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    context2,
                    hashCode ?: 0,
                    textClassification.intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Only this path catches CanceledException; below API 34 a cancelled intent throws
                // from send.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(
                            Api34Options.configure(ActivityOptions.makeBasic()).toBundle()
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $pendingIntent error: $e"
                        )
                    }
                } else {
                    pendingIntent.send()
                }
                return Unit
            }
            16 -> {
                val composition = (this.disabledId as CompositionInspector).composition
                val table = composition.slotTable
                var location: SlotLocation? = null
                val reader = table.openReader()
                try {
                    // Find the first group or slot holding the target, directly or wrapped
                    var group = 0
                    search@ while (group < table.groupCount) {
                        if (reader.hasGroupData(group)) {
                            val data = reader.groupData(group)
                            if (data === this.block || (data as? ValueWrapper)?.value === this.block) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val start = GroupLayout.slotStart(groups, group)
                        val next = group + 1
                        // Each group takes 5 ints, with its first slot at field 4, so this group's
                        // slots end where the next group's begin. For group 2 the end is
                        // groups[19]; the last group ends at slotCount.
                        val end = if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotCount
                        for (slot in 0 until end - start) {
                            val data = reader.slotValue(group, slot)
                            if (data === this.block || (data as? ValueWrapper)?.value === this.block) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // Runs on both the break and an exception, so the reader never stays open.
                    reader.close()
                }

                val found = location
                val entries = if (found != null) {
                    val group = found.group
                    val slot = found.slot
                    // The path is built with a second reader, also closed in finally.
                    val pathReader = table.openReader()
                    val path = try {
                        PathBuilder.collectPath(pathReader, group, slot)
                    } finally {
                        pathReader.close()
                    }
                    // Table path entries come first, then the composition's ancestors; without a
                    // match the result is empty.
                    path + composition.ancestorEntries()
                } else {
                    emptyList()
                }
                return InspectionResult(entries)
            }
            18 -> {
                val holder = this.disabledId as FrameKeyHolder
                val drawScope = this.block as CanvasScope
                holder.cachedShape = holder.shapeSource.create(
                    drawScope.drawer.currentSize(),
                    drawScope.layoutDirection,
                    drawScope
                )
                return Unit
            }
            19 -> {
                (this.disabledId as Ref.ObjectRef<Any?>).element =
                    NodeLookup.find(this.block as FrameNode, NodeFilter.DEFAULT)

                return Unit
            }
            20 -> {
                val tracker = this.disabledId as SelectionTracker
                val sizeBits = ((this.block as StateCell<*>).value as PackedSize).packed
                // Both halves hold NaN until a position is found
                var position = 0x7FC000007FC00000L
                val handles = tracker.handlePositions()
                // Without handles or an active handle the NaN position is returned.
                if (handles != null) {
                    val value = tracker.activeHandle()
                    if (value != null) {
                        position = when (value) {
                            HandleKind.START -> SelectionGeometry.handlePosition(tracker, sizeBits, handles.start)
                            HandleKind.END -> SelectionGeometry.handlePosition(tracker, sizeBits, handles.end)
                            // Only START and END can be positioned here; CURSOR always throws.
                            HandleKind.CURSOR -> throw IllegalStateException("SelectionContainer does not support cursor")
                        }
                    }
                }
                return PackedOffset(position)
            }
            21 -> {
                val scope = this.disabledId as CoroutineScope
                val task = this.block as suspend () -> Unit
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = SuspendBlockRunner(task, null, 0) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            22 -> {
                val tracker = this.disabledId as FieldSelectionState
                val sizeBits = ((this.block as StateCell<*>).value as PackedSize).packed
                // Both halves hold NaN until a position is found
                var position = 0x7FC000007FC00000L
                val pointer = tracker.pointerPosition()
                if (pointer != null) {
                    val pointerBits = pointer.packed
                    val state = tracker.currentText()
                    if (state != null && state.text.length != 0) {
                        val handle = tracker.draggingHandle.value as HandleKind?
                        if (handle != null) {
                            val rangeBits = when (handle) {
                                // The selection packs start in the high 32 bits and end in the low
                                // 32. For (3 shl 32) or 7, START and CURSOR read 3 and END reads
                                // 7.
                                HandleKind.START, HandleKind.CURSOR -> tracker.currentValue().selection shr 32
                                HandleKind.END -> tracker.currentValue().selection and 0xffffffffL
                            }
                            val offset = rangeBits.toInt()
                            val layoutHolder = tracker.layoutHolder
                            if (layoutHolder != null) {
                                val layout = layoutHolder.layoutResult()
                                if (layout != null) {
                                    val currentHolder = tracker.layoutHolder
                                    if (currentHolder != null) {
                                        val shownText = currentHolder.source.text
                                        if (shownText != null) {
                                            val index = tracker.offsetMapping.mapOffset(offset)
                                                .coerceIn(0, shownText.text.length)
                                            // The pointer's x is the float stored in the high 32
                                            // bits of its local position.
                                            val x = Float.fromBits((layout.toLocal(pointerBits) shr 32).toInt())
                                            val textLayout = layout.layout
                                            val paragraphs = textLayout.paragraphs
                                            val line = paragraphs.lineForOffset(index)
                                            val left = textLayout.lineLeft(line)
                                            val right = textLayout.lineRight(line)
                                            // min and max are used because lineLeft can exceed
                                            // lineRight.
                                            val clampedX = x.coerceIn(min(left, right), max(left, right))
                                            // If the pointer is further from the line than half
                                            // the high 32 bits of sizeBits read as an int, the
                                            // position stays NaN. For example, 40 gives a limit of
                                            // 20, so x 130 against a right edge of 100 misses by
                                            // 30. A sizeBits of 0 skips this check.
                                            if (sizeBits == 0L
                                                || !(abs(x - clampedX) > (sizeBits shr 32).toInt() / 2)
                                            ) {
                                                // Vertical centre of the line
                                                val top = paragraphs.lineTop(line)
                                                val y = (paragraphs.lineBottom(line) - top) / 2 + top
                                                // The float bits of x go in the high half and y in
                                                // the low half, the same layout as the NaN default.
                                                position = (clampedX.toRawBits().toLong() shl 32) or
                                                    (y.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return PackedOffset(position)
            }
            23 -> {
                return DescriptorBuilder.build(
                    this.disabledId as String,
                    DescriptorKinds.DEFAULT,
                    arrayOf<Descriptor>(),
                    DescriptorInit(this.block as SerializerSource, 0)
                )
            }
            26 -> {
                val access1 = this.disabledId as CoroutineScope
                val state = this.block as StateCell<Any?>

                // The state is cleared before the check is launched, so an old value is not shown
                // while the check runs.
                state.value = null
                access1.launch(block = ReachabilityCheck(state, null, 1) as suspend CoroutineScope.() -> Unit)

                return Unit
            }
            27 -> {
                val snapshot = this.disabledId as Snapshot?
                val type = this.block as FeedbackType
                // The result is true only when a snapshot exists and the type is BUG.
                return StateFactory.create(snapshot != null && type == FeedbackType.BUG)
            }
            28 -> {
                val anchor = this.disabledId as PanelChoice
                val state = this.block as StateCell<PanelChoice?>

                // Choosing the current choice again clears it. The comparison is by identity.
                state.value = if (state.value !== anchor) anchor else null
                return Unit
            }
            else -> {
                val anchor = this.disabledId as SheetChoice
                val state = this.block as StateCell<SheetChoice?>

                // Toggles the sheet in the same way as the panel: choosing the current sheet again
                // clears it.
                state.value = if (state.value !== anchor) anchor else null
                return Unit
            }
        }
        return Unit
    }
}
