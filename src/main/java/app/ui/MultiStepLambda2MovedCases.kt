package app.ui

import android.app.Application
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.util.Base64

import app.ui.gcs.LineFormatter
import app.vehicle2.MainViewModel
import app.ui.gcs.util.ParamFormatter
import app.ui.gcs.util.ParamScale
import app.ui.input.PendingValue
import app.ui.params.ParameterEditor
import app.servo.ServoSettings
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.ui.settings.SettingsModel
import app.ui.settings.ValueFormatter
import app.ui.tuning.TuningController
import app.ui.tuning.TuningParam
import app.ui.widgets.OptionSelection
import app.ui.widgets.ScopedStateAction
import app.util.ParameterScaling

import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.geo.MapSearchStore
import com.seldetec.drtview.data.media.MediaEntry
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.mavlink.TreeUriLogDownloadSink
import com.google.android.gms.maps.model.LatLng

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel

/**
 * MultiStepLambda2's labels other than 26 (PowerSettingsComposable's cell-count choice), moved aside verbatim: their
 * callers (MessageQueue, MotorTestContent, the text-field and tuning code) are not in the build and their types are
 * missing; this file stays out of the build (README). Point a label back into MultiStepLambda2 when its caller comes in.
 */
class MultiStepLambda2MovedCases(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val label: Int,
) : Function1<Any?, Any?> {

    /**
     * These typed constructors fix the label (14, 12 or 11) and reorder their arguments into the
     * first, second, third slots.
     */
    constructor(second: androidx.lifecycle.r_2, third: s4.e_2, first: (Any?) -> Any?) :
        this(first, second, third, 14)

    constructor(second: Any?, first: (Any?) -> Any?, third: Any?, label: Int) :
        this(first, second, third, label)

    constructor(first: Any?, third: Any?, second: w0.v0_2<*>, label: Int) :
        this(first, second, third, label)

    constructor(first: Ref.FloatRef, second: o.m2, third: Ref.FloatRef, scrollScope: o.f_2) :
        this(first, second, third, 12)

    constructor(first: o.a_2, scrollScope: o.e3_2, second: Job, third: o.o2_2) :
        this(first, second, third, 11)

    private fun updateTextValue(input: Any?): Any? {
        val onValueChange = first as (Any?) -> Any?
        val valueState = second as w0.v0_2<z2.q_2>
        val lastTextState = third as w0.v0_2<String>
        val newValue = input as z2.q_2
        valueState.value = newValue
        // The last text is stored before the callback runs. The callback fires only when the text
        // itself changed, so a change to selection alone does not notify it.
        val textUnchanged = lastTextState.value == newValue.for_.this_
        val annotated = newValue.for_
        lastTextState.value = annotated.this_
        if (!textUnchanged) {
            onValueChange(annotated.this_)
        }
        return Unit
    }

    private fun drawTextFieldContent(input: Any?): Any? {
        val state = first as b0.o1_2
        val value = second as z2.q_2
        val offsetMapping = third as z2.h_2
        val drawScope = input as t1.e_2
        val layoutResultProxy = state.case_()
        if (layoutResultProxy != null) {
            val canvas = drawScope.x().throw_()
            val selection = (state.private_.value as u2.j0_2).for_
            val deletionPreview = (state.abstract_.value as u2.j0_2).for_
            val layoutResult = layoutResultProxy.for_
            val multiParagraph = layoutResult.new_
            val layoutInput = layoutResult.for_
            val highlightPaint = state.finally_
            val selectionBackgroundColor = state.package_
            // Only one highlight is drawn, in priority order: the selection first, then the
            // deletion preview, then the value's own range. A range that maps to equal start and
            // end offsets draws nothing.
            if (!u2.j0_2.try_(selection)) {
                highlightPaint.else_(selectionBackgroundColor)
                val start = offsetMapping.throws_(u2.j0_2.goto_(selection))
                val end = offsetMapping.throws_(u2.j0_2.else_(selection))
                if (start != end) {
                    canvas.final_(layoutResult.catch_(start, end), highlightPaint)
                }
            } else if (!u2.j0_2.try_(deletionPreview)) {
                val textColor = layoutInput.new_.new_()
                // 16L marks an unspecified color
                val color = if (textColor != 16L) textColor else r1.n_2.new_
                // The deletion preview uses the text color with its first component scaled by 0.2.
                // If the text color is unspecified, the r1.n_2.new_ color is used instead.
                highlightPaint.else_(r1.n_2.try_(r1.n_2.else_(color) * 0.2F, color))
                val start = offsetMapping.throws_(u2.j0_2.goto_(deletionPreview))
                val end = offsetMapping.throws_(u2.j0_2.else_(deletionPreview))
                if (start != end) {
                    canvas.final_(layoutResult.catch_(start, end), highlightPaint)
                }
            } else if (!u2.j0_2.try_(value.new_)) {
                highlightPaint.else_(selectionBackgroundColor)
                val range = value.new_
                val start = offsetMapping.throws_(u2.j0_2.goto_(range))
                val end = offsetMapping.throws_(u2.j0_2.else_(range))
                if (start != end) {
                    canvas.final_(layoutResult.catch_(start, end), highlightPaint)
                }
            }
            val clipToBounds = layoutResult.case_() && layoutInput.goto_ != 3
            if (clipToBounds) {
                val size = layoutResult.try_
                // Integer size converted to a packed float size
                val bounds = q9.v_2.const_(
                    0L,
                    ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                        ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL),
                )
                canvas.this_()
                r1.k_2.const_(canvas, bounds)
            }
            val spanStyle = layoutInput.new_.for_
            val textDecoration = spanStyle.super_ ?: f3.d_2.new_
            val foreground = spanStyle.for_
            val shadow = spanStyle.throw_ ?: r1.k0_2.case_
            val drawStyle = spanStyle.import_ ?: t1.ja_2.for_
            try {
                val brush = foreground.try_()
                if (brush != null) {
                    multiParagraph.class_(
                        canvas,
                        brush,
                        if (foreground !== f3.g_2.for_) foreground.for_() else 1.0F,
                        shadow,
                        textDecoration,
                        drawStyle,
                    )
                } else {
                    val color = if (foreground !== f3.g_2.for_) foreground.new_() else r1.n_2.new_
                    multiParagraph.catch_(canvas, color, shadow, textDecoration, drawStyle)
                }
            } finally {
                if (clipToBounds) {
                    canvas.public_()
                }
            }
        }
        return Unit
    }

    private fun mergeSpanStyle(input: Any?): Any? {
        val previousMatched = first as Ref.BooleanRef
        val target = second as u2.ly_2
        val replacement = third as u2.b0_2?
        val range = input as u2.ly_2
        val result: u2.ly_2
        // This depends on call order. A range is replaced only when the range just before it
        // equalled target and this range is a style range with the same start and end as target.
        // The BooleanRef carries that state from one call to the next.
        if (previousMatched.element) {
            val item = range.for_
            val end = range.try_
            val start = range.new_
            result = if (item is u2.b0_2 && start == target.new_ && end == target.try_) {
                // A null replacement is swapped for a default style rather than dropping the
                // range.
                u2.ly_2(start, end, replacement ?: u2.b0_2())
            } else {
                range
            }
        } else {
            result = range
        }
        // Records whether this range is the target, for use on the next call.
        previousMatched.element = target == range
        return result
    }

    private fun applyEditCommands(input: Any?): Any? {
        val processor = second as o.o1_2
        val onValueChange = first as (Any?) -> Any?
        val sessionRef = third as Ref.ObjectRef<*>
        val commands = input as List<*>
        val session = sessionRef.element as z2.u_2?
        val newValue = processor.goto_(commands)
        session?.for_(null, newValue)
        onValueChange(newValue)
        return Unit
    }

    private fun handleKeyCommand(input: Any?): Any? {
        val command = first as b0.h1_2
        val keyInput = second as b0.e2_2
        val consumed = third as Ref.BooleanRef
        val selection = input as m0.d1_2
        // Dispatches on the command's ordinal. Ordinals 27 to 42 repeat a move from the lower
        // block and then call import_, so any change to a move must be made in both places.
        when (command.ordinal) {
            // With a non-empty selection, this collapses the selection to one end instead of
            // moving. Which end is used depends on goto_(). Empty text does nothing.
            0 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    if (u2.j0_2.try_(selection.goto_)) {
                        selection.catch_()
                    } else {
                        val forward = selection.goto_()
                        val range = selection.goto_
                        if (forward) {
                            val start = u2.j0_2.goto_(range)
                            selection.native_(start, start)
                        } else {
                            val end = u2.j0_2.else_(range)
                            selection.native_(end, end)
                        }
                    }
                }
            }
            1 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    if (u2.j0_2.try_(selection.goto_)) {
                        selection.super_()
                    } else {
                        val forward = selection.goto_()
                        val range = selection.goto_
                        if (forward) {
                            val end = u2.j0_2.else_(range)
                            selection.native_(end, end)
                        } else {
                            val start = u2.j0_2.goto_(range)
                            selection.native_(start, start)
                        }
                    }
                }
            }
            2 -> {
                val cache = selection.else_
                cache.for_ = null
                val text = selection.this_.this_
                if (text.length > 0) {
                    if (selection.goto_()) {
                        cache.for_ = null
                        if (text.length > 0) {
                            val offset = selection.case_()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.native_(position, position)
                            }
                        }
                    } else {
                        cache.for_ = null
                        if (text.length > 0) {
                            val offset = selection.else_()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.native_(position, position)
                            }
                        }
                    }
                }
            }
            3 -> {
                val cache = selection.else_
                cache.for_ = null
                val text = selection.this_.this_
                if (text.length > 0) {
                    // Matches ordinal 35, and ordinal 2 matches ordinal 36. The lower and upper
                    // pairs swap case_() and else_() in the same way.
                    if (selection.goto_()) {
                        cache.for_ = null
                        if (text.length > 0) {
                            val offset = selection.else_()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.native_(position, position)
                            }
                        }
                    } else {
                        cache.for_ = null
                        if (text.length > 0) {
                            val offset = selection.case_()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.native_(position, position)
                            }
                        }
                    }
                }
            }
            4 -> selection.class_()
            5 -> selection.final_()
            6 -> selection.while_()
            7 -> selection.throw_()
            8 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    if (selection.goto_()) {
                        selection.while_()
                    } else {
                        selection.throw_()
                    }
                }
            }
            9 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    if (selection.goto_()) {
                        selection.throw_()
                    } else {
                        selection.while_()
                    }
                }
            }
            10 -> {
                if (selection.this_.this_.length > 0) {
                    val layout = selection.try_
                    if (layout != null) {
                        val offset = selection.this_(layout, -1)
                        selection.native_(offset, offset)
                    }
                }
            }
            11 -> {
                if (selection.this_.this_.length > 0) {
                    val layout = selection.try_
                    if (layout != null) {
                        val offset = selection.this_(layout, 1)
                        selection.native_(offset, offset)
                    }
                }
            }
            // These two ordinals are accepted and count as handled, but they change nothing.
            12, 48 -> {
            }
            13 -> {
                if (selection.this_.this_.length > 0) {
                    val layoutProxy = selection.catch_
                    if (layoutProxy != null) {
                        val offset = selection.break_(layoutProxy, -1)
                        selection.native_(offset, offset)
                    }
                }
            }
            14 -> {
                if (selection.this_.this_.length > 0) {
                    val layoutProxy = selection.catch_
                    if (layoutProxy != null) {
                        val offset = selection.break_(layoutProxy, 1)
                        selection.native_(offset, offset)
                    }
                }
            }
            15 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    selection.native_(0, 0)
                }
            }
            16 -> {
                selection.else_.for_ = null
                val text = selection.this_
                if (text.this_.length > 0) {
                    val length = text.this_.length
                    selection.native_(length, length)
                }
            }
            17 -> keyInput.new_.case_(false)
            18 -> keyInput.new_.import_()
            19 -> keyInput.new_.goto_()
            20 -> {
                val commands = selection.for_(a.e0_2(7))
                if (commands != null) {
                    keyInput.for_(commands)
                }
            }
            21 -> {
                val commands = selection.for_(a.e0_2(8))
                if (commands != null) {
                    keyInput.for_(commands)
                }
            }
            22 -> {
                val commands = selection.for_(a.e0_2(9))
                if (commands != null) {
                    keyInput.for_(commands)
                }
            }
            23 -> {
                val commands = selection.for_(a.e0_2(10))
                if (commands != null) {
                    keyInput.for_(commands)
                }
            }
            24 -> {
                val commands = selection.for_(a.e0_2(11))
                if (commands != null) {
                    keyInput.for_(commands)
                }
            }
            25 -> {
                val commands = selection.for_(a.e0_2(12))
                if (commands != null) {
                    keyInput.for_(commands)
                }
            }
            26 -> {
                selection.else_.for_ = null
                val text = selection.this_
                if (text.this_.length > 0) {
                    selection.native_(0, text.this_.length)
                }
            }
            27 -> {
                selection.catch_()
                selection.import_()
            }
            28 -> {
                selection.super_()
                selection.import_()
            }
            29 -> {
                if (selection.this_.this_.length > 0) {
                    val layout = selection.try_
                    if (layout != null) {
                        val offset = selection.this_(layout, -1)
                        selection.native_(offset, offset)
                    }
                }
                selection.import_()
            }
            30 -> {
                if (selection.this_.this_.length > 0) {
                    val layout = selection.try_
                    if (layout != null) {
                        val offset = selection.this_(layout, 1)
                        selection.native_(offset, offset)
                    }
                }
                selection.import_()
            }
            31 -> {
                if (selection.this_.this_.length > 0) {
                    val layoutProxy = selection.catch_
                    if (layoutProxy != null) {
                        val offset = selection.break_(layoutProxy, -1)
                        selection.native_(offset, offset)
                    }
                }
                selection.import_()
            }
            32 -> {
                if (selection.this_.this_.length > 0) {
                    val layoutProxy = selection.catch_
                    if (layoutProxy != null) {
                        val offset = selection.break_(layoutProxy, 1)
                        selection.native_(offset, offset)
                    }
                }
                selection.import_()
            }
            33 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    selection.native_(0, 0)
                }
                selection.import_()
            }
            34 -> {
                selection.else_.for_ = null
                val text = selection.this_
                if (text.this_.length > 0) {
                    val length = text.this_.length
                    selection.native_(length, length)
                }
                selection.import_()
            }
            35 -> {
                val cache = selection.else_
                cache.for_ = null
                val text = selection.this_.this_
                if (text.length > 0) {
                    if (selection.goto_()) {
                        cache.for_ = null
                        if (text.length > 0) {
                            val offset = selection.else_()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.native_(position, position)
                            }
                        }
                    } else {
                        cache.for_ = null
                        if (text.length > 0) {
                            val offset = selection.case_()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.native_(position, position)
                            }
                        }
                    }
                }
                selection.import_()
            }
            36 -> {
                val cache = selection.else_
                cache.for_ = null
                val text = selection.this_.this_
                if (text.length > 0) {
                    if (selection.goto_()) {
                        cache.for_ = null
                        if (text.length > 0) {
                            val offset = selection.case_()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.native_(position, position)
                            }
                        }
                    } else {
                        cache.for_ = null
                        if (text.length > 0) {
                            val offset = selection.else_()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.native_(position, position)
                            }
                        }
                    }
                }
                selection.import_()
            }
            37 -> {
                selection.class_()
                selection.import_()
            }
            38 -> {
                selection.final_()
                selection.import_()
            }
            39 -> {
                selection.while_()
                selection.import_()
            }
            40 -> {
                selection.throw_()
                selection.import_()
            }
            41 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    if (selection.goto_()) {
                        selection.while_()
                    } else {
                        selection.throw_()
                    }
                }
                selection.import_()
            }
            42 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    if (selection.goto_()) {
                        selection.throw_()
                    } else {
                        selection.while_()
                    }
                }
                selection.import_()
            }
            43 -> {
                selection.else_.for_ = null
                if (selection.this_.this_.length > 0) {
                    val range = selection.goto_
                    // Takes the low 32 bits of the packed range and collapses the selection onto
                    // that offset.
                    val end = (range and 0xffffffffL).toInt()
                    selection.native_(end, end)
                }
            }
            44 -> {
                // When else_ is false, a newline is committed as text. Otherwise the result of the
                // IME action decides whether the key was consumed.
                if (!keyInput.else_) {
                    keyInput.for_(j9.l_2.interface_(z2.l_2("\n", 1)))
                } else {
                    val fieldState = keyInput.for_.extends_
                    val imeAction = keyInput.final_
                    consumed.element = fieldState.this_.public_.new_(imeAction)
                }
            }
            45 -> {
                if (!keyInput.else_) {
                    keyInput.for_(j9.l_2.interface_(z2.l_2("\t", 1)))
                } else {
                    // Leaving consumed false lets the tab key go on to other handlers.
                    consumed.element = false
                }
            }
            // Undo needs at least two snapshots on the undo stack. The current value is pushed
            // first, so with only that one entry nothing is restored.
            46 -> {
                // Undo: record the current value, then restore the previous snapshot
                val undoManager = keyInput.break_
                undoManager?.for_(z2.q_2.for_(selection.break_, selection.this_, selection.goto_, 4))
                val manager = keyInput.break_
                if (manager != null) {
                    val top = manager.for_
                    val previous = top?.this_ as k0.b?
                    val restored: z2.q_2?
                    if (top != null && previous != null) {
                        manager.for_ = previous
                        // Keeps try_ in step with the text lengths held on the undo stack. A pop
                        // subtracts the popped text length, and a redo push adds it back.
                        manager.try_ -= (top.break_ as z2.q_2).for_.this_.length
                        val undone = top.break_ as z2.q_2
                        val redoTop = manager.new_
                        // The undone snapshot goes onto the redo stack so that ordinal 47 can
                        // reapply it.
                        manager.new_ = k0.b(redoTop, undone, false, 3)
                        restored = previous.break_ as z2.q_2
                    } else {
                        restored = null
                    }
                    if (restored != null) {
                        keyInput.const_.invoke(restored)
                    }
                }
            }
            47 -> {
                // Redo: move the latest redo snapshot back onto the undo stack
                val manager = keyInput.break_
                if (manager != null) {
                    val redoTop = manager.new_
                    val restored: z2.q_2?
                    if (redoTop != null) {
                        manager.new_ = redoTop.this_ as k0.b?
                        val redone = redoTop.break_ as z2.q_2
                        val undoTop = manager.for_
                        manager.for_ = k0.b(undoTop, redone, false, 3)
                        val storedLength = manager.try_
                        // This is the mirror of the undo pop: the snapshot moves from redo to
                        // undo, and its text length is added to try_.
                        manager.try_ = redone.for_.this_.length + storedLength
                        restored = redoTop.break_ as z2.q_2
                    } else {
                        restored = null
                    }
                    if (restored != null) {
                        keyInput.const_.invoke(restored)
                    }
                }
            }
            else -> {
                // Any other ordinal returns null instead of Unit.
                pb.a_2.else_()
                return null
            }
        }
        return Unit
    }

    /**
     * Replaces one placeholder match. Group 1 holds a 1-based index into values, and group 2 can
     * hold a decimal count. If the index is out of range, the whole matched text is returned
     * unchanged.
     */
    private fun formatPlaceholder(input: Any?): Any? {
        val values = first as ArrayList<Any>
        val formatter = second as ValueFormatter
        val paramNames = third as ArrayList<*>
        val match = input as mb.b
        val index = ((match.for_() as mb.a_2).get(1) as String).toInt() - 1
        val result: String
        if (index >= 0 && index < values.size) {
            val rawValue = values[index]
            val groups = match.for_() as mb.a_2
            // Floats with no decimal count in group 2 get two decimals. A count of 0 prints only
            // the whole part, with no point.
            var decimals = 2
            val requestedDecimals = mb.n_2.n(groups.get(2) as String)
            if (rawValue is Float) {
                val floatValue = (rawValue as Number).toFloat()
                if (requestedDecimals != null) {
                    decimals = requestedDecimals
                }
                val negative = floatValue < 0.0F
                var scale = 1L
                for (i in 0 until decimals) {
                    scale *= 10L
                }
                // Rounds half to even on the absolute value. With 2 decimals, -1.234f gives scale
                // 100 and scaled 123, so the result is "-1.23". A value of 0.125 gives rint(12.5)
                // = 12, so the result is "0.12".
                val scaled = Math.rint(Math.abs(floatValue.toDouble()) * scale).toLong()
                val whole = scaled / scale
                val fraction = scaled % scale
                val builder = StringBuilder()
                // A negative value that rounds to zero prints without a sign. For example, -0.004
                // with 2 decimals gives "0.00", not "-0.00".
                if (negative && scaled != 0L) {
                    builder.append('-')
                }
                builder.append(whole)
                if (decimals > 0) {
                    builder.append('.')
                    builder.append(mb.f_2.D(decimals, fraction.toString()))
                }
                result = builder.toString()
            } else {
                val paramName = qa.f_2.C(index, paramNames) as String?
                val key = if (paramName != null) mb.f_2.O(paramName) else ""
                // For non-Float values that have a label map, the value must be a Long, because it
                // is cast before the lookup.
                val entry = (formatter.enumLabels as Map<*, *>)[key] as pa.ne?
                val labels = entry?.this_ as Map<*, *>?
                val label = if (labels != null) labels[rawValue as Long] as String? else null
                // The transformed label is returned as-is. If the label is missing or the
                // transform gives null, the raw value's toString() is used.
                if (label != null) {
                    val transformed = (formatter.labelTransform as a.e0_2).invoke(label) as String?
                    if (transformed != null) {
                        return transformed
                    }
                }
                result = rawValue.toString()
            }
        } else {
            result = match.for_.group()
        }
        return result
    }

    private fun cancelChannel(input: Any?): Any? {
        val onCancel = first as (Throwable) -> Any?
        val link = second as f4.l0_2
        val onUndelivered = third as (Any?, Throwable) -> Any?
        val cause = input as Throwable
        // The callback runs before the channel is closed. Elements still buffered after close are
        // then handed to onUndelivered with the same cause.
        onCancel(cause)
        val channel = link.try_ as Channel<*>
        channel.close(cause)
        while (true) {
            // Draining stops at the first null from tryReceive. This includes an element that is
            // itself null.
            val element = channel.tryReceive().getOrNull() ?: return Unit
            onUndelivered(element, cause)
        }
    }

    private fun buildTextClassificationMenu(input: Any?): Any? {
        val menuState = first as e0.v_2
        val context = second as Context?
        val menu = third as e0.ja_2
        val builder = input as n.e_2
        val components = menuState.for_
        val count = (components as Collection<*>).size
        for (i in 0 until count) {
            val component = (components as List<*>)[i] as e0.o_2
            if (component is e0.e_2) {
                val item = component
                val itemLabel = b0.n_2(4, item)
                // An item with try_ equal to 0 has no leading icon.
                val leadingIcon = if (item.try_ == 0) {
                    null
                } else {
                    e1.ne(-1930700965, true, g0.b(0, item))
                }
                n.e_2.new_(builder, itemLabel, leadingIcon, a8.ly_2(13, item, menu), 6)
            } else if (component is e0.ne) {
                // Classification entries are added only on API 28 and above, and only when a
                // context is present. Otherwise they are skipped without taking a menu slot.
                if (Build.VERSION.SDK_INT >= 28) {
                    val classificationItem = component
                    if (context != null) {
                        val actionIndex = classificationItem.try_
                        val classification = classificationItem.new_
                        // A negative action index builds the entry from the classification itself
                        // instead of one of its actions.
                        if (actionIndex < 0) {
                            val itemLabel = b0.n_2(5, classification)
                            val icon = classification.icon
                            val leadingIcon = if (icon != null) {
                                e1.ne(-1123224187, true, g0.b(1, icon))
                            } else {
                                null
                            }
                            n.e_2.new_(builder, itemLabel, leadingIcon, a8.ly_2(14, context, classification), 6)
                        } else {
                            val action = classification.actions[actionIndex]
                            val isPrimary = actionIndex == 0
                            val itemLabel = b0.n_2(6, action)
                            // The primary action (index 0) always gets an icon. Other actions get
                            // one only if shouldShowIcon() is true.
                            val leadingIcon = if (!isPrimary && !action.shouldShowIcon()) {
                                null
                            } else {
                                e1.ne(-1261173016, true, g0.b(2, action))
                            }
                            n.e_2.new_(builder, itemLabel, leadingIcon, androidx.lifecycle.j0_2(13, action), 6)
                        }
                    }
                }
            } else if (component is e0.ba_2) {
                builder.for_.add(n.o_2.new_)
            }
        }
        return Unit
    }

    private fun registerSavedState(input: Any?): Any? {
        val holder = first as h1.ly_2
        val key = second
        val registry = third as h1.b
        val savedStates = holder.this_
        // A key can be registered only once. On the first registration the key is removed from
        // goto_ before it is stored. A repeated key goes to pb.a_2.catch_ with the message, and
        // null is returned.
        if (!savedStates.new_(key)) {
            holder.goto_.remove(key)
            savedStates.super_(key, registry)
            return h1.e_2(holder, key, registry, 0)
        } else {
            pb.a_2.catch_("Key ", key, " was used multiple times ")
        }
        return null
    }

    private fun handleSelectionChange(input: Any?): Any? {
        val selectionDelegate = first as m0.d_2
        val handle = second as m0.u_2
        val consumed = third as Ref.BooleanRef
        val change = input as e2.q_2
        // Marks the change consumed only when the delegate handled it, so unhandled changes still
        // reach other handlers.
        if (selectionDelegate.break_(change.try_, handle)) {
            change.for_()
            consumed.element = true
        }
        return Unit
    }

    private fun buildTextContextMenu(input: Any?): Any? {
        val manager = first as m0.k1_2
        val scope = second as CoroutineScope
        val context = third as Context
        val builder = input as d0.l_2
        builder.for_()
        val items = builder.for_
        // Cut needs a non-empty selection, class_() to be true, goto_ not to be a z2.i_2, and a
        // non-null break_. Copy needs the same, except class_().
        val canCut = !u2.j0_2.try_(manager.throw_().new_) && manager.class_() &&
            manager.goto_ !is z2.i_2 && manager.break_ != null
        // Every action is built whether or not its item is added. Items keep the fixed order: cut,
        // copy, paste, select all, autofill.
        val cutAction = a8.ly_2(scope, m0.f1_2(manager, null, 1))
        val cutResources = context.resources
        val onCut = m0.w0_2(cutAction, null, 1)
        if (canCut) {
            val text = cutResources.getString(android.R.string.cut)
            items.for_(e0.e_2(e0.ly_2.for_, text, android.R.attr.actionModeCutDrawable, onCut))
        }
        val canCopy = !u2.j0_2.try_(manager.throw_().new_) && manager.goto_ !is z2.i_2 &&
            manager.break_ != null
        val copyAction = a8.ly_2(scope, m0.f1_2(manager, null, 2))
        val copyResources = context.resources
        val onCopy = m0.w0_2(copyAction, null, 1)
        if (canCopy) {
            val text = copyResources.getString(android.R.string.copy)
            items.for_(e0.e_2(e0.ly_2.new_, text, android.R.attr.actionModeCopyDrawable, onCopy))
        }
        // Paste also depends on the extends_ state, which must hold true.
        val canPaste = manager.class_() && (manager.extends_.value as Boolean) && manager.break_ != null
        val pasteAction = a8.ly_2(scope, m0.f1_2(manager, null, 3))
        val pasteResources = context.resources
        val onPaste = m0.w0_2(pasteAction, null, 1)
        if (canPaste) {
            val text = pasteResources.getString(android.R.string.paste)
            items.for_(e0.e_2(e0.ly_2.try_, text, android.R.attr.actionModePasteDrawable, onPaste))
        }
        // Select all is offered only when the selection length differs from the text length.
        val canSelectAll = u2.j0_2.case_(manager.throw_().new_) != manager.throw_().for_.this_.length
        val selectAllAction = m0.n1_2(manager, 0)
        val selectAllFinish = m0.n1_2(manager, 1)
        val selectAllResources = context.resources
        val onSelectAll = m0.w0_2(selectAllFinish, selectAllAction, 1)
        if (canSelectAll) {
            val text = selectAllResources.getString(android.R.string.selectAll)
            items.for_(
                e0.e_2(e0.ly_2.case_, text, android.R.attr.actionModeSelectAllDrawable, onSelectAll),
            )
        }
        val autofillItem = b0.w1_2.Autofill
        // Autofill is offered only when class_() holds and the selection is collapsed.
        val canAutofill = manager.class_() && u2.j0_2.try_(manager.throw_().new_)
        val autofillAction = m0.n1_2(manager, 2)
        val autofillResources = context.resources
        val onAutofill = m0.w0_2(autofillAction, null, 1)
        if (canAutofill) {
            val itemKey = autofillItem.goto_
            val text = autofillResources.getString(autofillItem.this_)
            val iconAttr = autofillItem.break_
            items.for_(e0.e_2(itemKey, text, iconAttr, onAutofill))
        }
        builder.for_()
        return Unit
    }

    private fun checkScrollConsumed(input: Any?): Any? {
        val scrollingLogic = first as o.a_2
        val job = second as Job
        val scrollScope = third as o.o2_2
        val delta = input as Float
        // The delta sign is flipped when throws_ is false. consumed is multiplied back by the same
        // sign, so it can be compared with the caller's delta.
        val direction = if (scrollingLogic.throws_) 1.0F else -1.0F
        val scaledDelta = direction * delta
        val logic = scrollingLogic.switch_
        val offset = logic.else_(logic.break_(scaledDelta))
        val scopeLogic = scrollScope.for_
        val consumed = logic.this_(logic.else_(scopeLogic.try_(scopeLogic.const_, offset, 1))) * direction
        // Cancels when less than the full delta was used. For example, a delta of 10 with 4
        // consumed cancels the job, while a delta of 10 with 10 consumed keeps it running.
        if (Math.abs(consumed) < Math.abs(delta)) {
            job.cancel(
                "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                    delta + ")",
            )
        }
        return Unit
    }

    private fun applyFlingStep(input: Any?): Any? {
        val previousValue = first as Ref.FloatRef
        val scroller = second as o.m2
        val velocity = third as Ref.FloatRef
        val animation = input as k.c_2
        // The step is the change since the last frame, not the absolute animation value.
        val delta = (animation.else_.value as Number).toFloat() - previousValue.element
        val consumed = scroller.for_(delta)
        // The previous value is updated even when the step was only partly consumed, so the next
        // delta is not counted twice.
        previousValue.element = (animation.else_.value as Number).toFloat()
        velocity.element = (animation.for_.new_.invoke(animation.goto_) as Number).toFloat()
        // Stops the animation once more than half a unit goes unconsumed. For example, a delta of
        // 12 with 11 consumed leaves 1, which is above 0.5, so the animation stops.
        if (Math.abs(delta - consumed) > 0.5F) {
            animation.for_()
        }
        return Unit
    }

    private fun handleMapClick(input: Any?): Any? {
        val viewModel = first as MainViewModel
        val onDismiss = second as () -> Any?
        val pickMode = third as w0.s2_2<*>
        val latLng = input as LatLng
        // In pick mode a click selects the point. Otherwise the pending pick is cleared and the
        // dialog is dismissed.
        if (pickMode.value as Boolean) {
            viewModel.selectMapPoint(latLng.latitude, latLng.longitude)
        } else {
            viewModel.pendingMapPick.value = null
            onDismiss()
        }
        return Unit
    }

    private fun observeLifecycle(input: Any?): Any? {
        val lifecycleOwner = second as androidx.lifecycle.r_2
        val state = third as s4.e_2
        val onEvent = first as (Any?) -> Any?
        val observerRef = Ref.ObjectRef<Any?>()
        // The observer is added to the owner's lifecycle here. The returned object holds the
        // owner, observer and ref so that it can be removed later.
        val observer = s4.l_2(state, observerRef, onEvent)
        lifecycleOwner.break_().for_(observer)
        return h1.e_2(lifecycleOwner, observer, observerRef, 2)
    }

    private fun drawOutlineCutout(input: Any?): Any? {
        val labelSizeProvider = first as ca.f0_2
        val paddingValues = second as s.f1_2
        val alignment = third as k1.e_2
        val drawScope = input as j2.e0_2
        val labelSize = (labelSizeProvider.get() as q1.ly_2).for_
        // The label size is packed with the width in the high 32 bits and the height in the low 32
        // bits. A zero width draws the outline without a cutout.
        val labelWidth = Float.fromBits((labelSize shr 32).toInt())
        if (labelWidth > 0.0F) {
            val outlinePadding = drawScope.t(t0.a3_2.for_)
            val canvasScope = drawScope.goto_
            val startPadding = drawScope.t(paddingValues.for_(drawScope.layoutDirection))
            val endPadding = drawScope.t(paddingValues.new_(drawScope.layoutDirection))
            val labelStart = alignment.for_(
                fb.l_2.abstract_(labelWidth),
                fb.l_2.abstract_(Float.fromBits((canvasScope.case_() shr 32).toInt()) - startPadding - endPadding),
                drawScope.layoutDirection,
            ) + startPadding
            val halfWidth = labelWidth / 2f
            val labelCenter = labelStart + halfWidth
            // The gap is clamped to the canvas. For example, with a canvas width of 200, a label
            // width of 50, a labelStart of 20 and padding of 4, the center is 45, left is 16 and
            // right is 74.
            val leftCandidate = labelCenter - halfWidth - outlinePadding
            val left = if (leftCandidate < 0.0F) 0.0F else leftCandidate
            val rightCandidate = labelCenter + halfWidth + outlinePadding
            val width = Float.fromBits((canvasScope.case_() shr 32).toInt())
            val right = if (rightCandidate > width) width else rightCandidate
            val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
            // The cutout is centered vertically on y = 0, which makes it extend by half the label
            // height above and below that line.
            val top = -labelHeight / 2f
            val bottom = labelHeight / 2f
            val drawContext = canvasScope.this_
            val previousSize = drawContext.finally_()
            drawContext.throw_().this_()
            try {
                // Cut the label area out of the outline
                (drawContext.this_ as n1.e_2).for_(left, top, right, bottom, 0)
                drawScope.new_()
            } finally {
                // Restores the previous draw size in finally, so a failure inside the draw leaves
                // no clip behind.
                l0.ba_2.default_(drawContext, previousSize)
            }
        } else {
            drawScope.new_()
        }
        return Unit
    }

    private fun selectOption(input: Any?): Any? {
        val selectionHolder = first as Array<h2.p_2?>
        val options = second as Map<*, *>
        val onSelected = third as (Any?, Any?) -> Any?
        val selected = input as h2.p_2
        // The selection is written into slot 0 before select runs, so select sees the new choice.
        selectionHolder[0] = selected
        OptionSelection.select(selectionHolder, options, onSelected)
        return Unit
    }

    private fun addDismissAction(input: Any?): Any? {
        val actionLabel = first as String
        val scope = second as CoroutineScope
        val sheetState = third as t0.c6_2
        val semantics = input as r2.w_2
        val action = ScopedStateAction(4, scope, sheetState)
        semantics.for_(r2.g_2.try_, r2.l_2(actionLabel, action))
        return Unit
    }

    private fun selectMediaEntry(input: Any?): Any? {
        val mediaEntries = first as List<*>
        val selectionMode = second as w0.v0_2<Any?>
        val selectedUris = third as w0.v0_2<Any?>
        val index = input as Int
        // Any selection switches the selection mode on.
        selectionMode.value = true
        val oldSelection = selectedUris.value as Set<*>
        selectedUris.value = qa.w_2.m((mediaEntries[index] as MediaEntry).uri.toString(), oldSelection)
        return Unit
    }

    private fun copyTextToClipboard(input: Any?): Any? {
        val clipboardHolder = first as k2.b1_2
        val message = second as String
        val linesState = third as w0.s2_2<*>
        // An empty line list does nothing. In that case the clipboard is not touched and no
        // message is logged.
        if (!(linesState.value as List<*>).isEmpty()) {
            val exportText = qa.f_2.F(linesState.value as List<*>, "\n", null, null, LineFormatter(7), 30) as String
            var clipText: CharSequence = exportText
            val annotated = u2.ja_2(exportText)
            val clipboard = (clipboardHolder as k2.ne).for_
            if (!annotated.new_().isEmpty()) {
                // Span styles are encoded into annotations so rich text survives the clipboard
                val spannable = SpannableString(clipText)
                val encoder = k2.m1_2(0)
                encoder.new_ = Parcel.obtain()
                val spanRanges = annotated.new_()
                val count = spanRanges.size
                for (i in 0 until count) {
                    val range = spanRanges[i] as u2.ly_2
                    val spanStyle = range.for_ as u2.b0_2
                    val start = range.new_
                    val end = range.try_
                    // A fresh Parcel is used for each range, so every annotation holds only that
                    // range's tagged fields.
                    encoder.new_.recycle()
                    encoder.new_ = Parcel.obtain()
                    val foreground = spanStyle.for_
                    val background = spanStyle.final_
                    val letterSpacing = spanStyle.break_
                    val fontSize = spanStyle.new_
                    val foregroundColor = foreground.new_()
                    val unspecifiedColor = r1.n_2.class_
                    // Each field is written as a one-byte tag (1 to 12) followed by its payload.
                    // Fields left unspecified are skipped entirely, so a reader must read tags
                    // until the data ends.
                    if (!r1.n_2.case_(foregroundColor, unspecifiedColor)) {
                        encoder.try_(1.toByte())
                        encoder.goto_(spanStyle.for_.new_())
                    }
                    val unspecifiedUnit = g3.h_2.try_
                    val fontSizeUnspecified = g3.h_2.for_(fontSize, unspecifiedUnit)
                    var synthesisCode = 2
                    if (!fontSizeUnspecified) {
                        encoder.try_(2.toByte())
                        encoder.else_(fontSize)
                    }
                    val fontWeight = spanStyle.try_
                    if (fontWeight != null) {
                        encoder.try_(3.toByte())
                        val weight = fontWeight.goto_
                        encoder.new_.writeInt(weight)
                    }
                    val fontStyle = spanStyle.case_
                    if (fontStyle != null) {
                        val style = fontStyle.for_
                        encoder.try_(4.toByte())
                        // Writes 1 only when style is exactly 1. Every other style is written as
                        // 0.
                        encoder.try_(if (style == 0 || style != 1) 0.toByte() else 1.toByte())
                    }
                    val fontSynthesis = spanStyle.else_
                    if (fontSynthesis != null) {
                        val synthesis = fontSynthesis.for_
                        encoder.try_(5.toByte())
                        // Synthesis is remapped before writing: 0 becomes 0, 65535 becomes 1, 1
                        // keeps the default of 2, 2 becomes 3, and anything else becomes 0.
                        if (synthesis != 0) {
                            if (synthesis == 65535) {
                                synthesisCode = 1
                            } else if (synthesis != 1) {
                                if (synthesis == 2) {
                                    synthesisCode = 3
                                } else {
                                    synthesisCode = 0
                                }
                            }
                        } else {
                            synthesisCode = 0
                        }
                        encoder.try_(synthesisCode.toByte())
                    }
                    val fontFeatures = spanStyle.this_
                    if (fontFeatures != null) {
                        encoder.try_(6.toByte())
                        encoder.new_.writeString(fontFeatures)
                    }
                    if (!g3.h_2.for_(letterSpacing, unspecifiedUnit)) {
                        encoder.try_(7.toByte())
                        encoder.else_(letterSpacing)
                    }
                    val baselineShift = spanStyle.catch_
                    if (baselineShift != null) {
                        val shift = baselineShift.for_
                        encoder.try_(8.toByte())
                        encoder.case_(shift)
                    }
                    val geometricTransform = spanStyle.class_
                    if (geometricTransform != null) {
                        encoder.try_(9.toByte())
                        encoder.case_(geometricTransform.for_)
                        encoder.case_(geometricTransform.new_)
                    }
                    if (!r1.n_2.case_(background, unspecifiedColor)) {
                        encoder.try_(10.toByte())
                        encoder.goto_(background)
                    }
                    val textDecoration = spanStyle.super_
                    if (textDecoration != null) {
                        encoder.try_(11.toByte())
                        val decorationMask = textDecoration.for_
                        encoder.new_.writeInt(decorationMask)
                    }
                    val shadow = spanStyle.throw_
                    if (shadow != null) {
                        encoder.try_(12.toByte())
                        encoder.goto_(shadow.for_)
                        val offset = shadow.new_
                        // The shadow offset is a packed pair of floats. The high 32 bits are
                        // written first, then the low 32 bits.
                        encoder.case_(Float.fromBits((offset shr 32).toInt()))
                        encoder.case_(Float.fromBits((offset and 0xffffffffL).toInt()))
                        encoder.case_(shadow.try_)
                    }
                    // Each style range gets its own annotation. Flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and Base64 flag 0 is DEFAULT.
                    spannable.setSpan(
                        Annotation(
                            "androidx.compose.text.SpanStyle",
                            Base64.encodeToString(encoder.new_.marshall(), 0),
                        ),
                        start,
                        end,
                        33,
                    )
                }
                clipText = spannable
            }
            clipboard.setPrimaryClip(
                ClipData.newPlainText("plain text", clipText),
            )
            // The message is logged only after the clip has been set.
            MessageLog.log(
                message,
                Severity.INFO,
                false,
            )
        }
        return Unit
    }

    private fun searchVworldMap(input: Any?): Any? {
        val keyboardController = first as k2.h2_2?
        val ctx = third as Context
        val queryState = second as w0.s2_2<*>
        // The keyboard is hidden before the search starts.
        if (keyboardController != null) {
            (keyboardController as k2.h1_2).for_()
        }
        val query = queryState.value as String
        val key = (SettingsModel.config?.optString("vworld_api_key")?.takeIf { !mb.f_2.z(it) } ?: "")
        MapSearchStore.search(query, key, ctx.packageName)
        return Unit
    }

    private fun updateParameterValue(input: Any?): Any? {
        val editor = first as ParameterEditor
        val paramName = second as String
        val metaData = third as ParameterMetaData
        val value = input as Float
        // The displayed value is divided by the display scale before the metadata scaling is
        // applied. For example, a scale of 100 and a value of 250 pass 2.5 on; with no scale the
        // value passes through unchanged.
        val scale = (ParamFormatter.scales as Map<*, *>)[paramName] as ParamScale?
        editor.updateValue(
            paramName,
            ParameterScaling.scaleParam(metaData, value / (scale?.scale ?: 1.0f)),
        )
        return Unit
    }

    private fun applyPendingValue(input: Any?): Any? {
        val pendingValue = second as PendingValue
        val onValue = first as (Any?) -> Any?
        val focusManager = third as p1.d_2
        // take() removes the pending value, so it is applied at most once. Focus is cleared even
        // when nothing was pending.
        val value = pendingValue.take()
        if (value != null) {
            onValue(value)
        }
        p1.d_2.for_(focusManager)
        return Unit
    }

    private fun applyToggleState(input: Any?): Any? {
        val stopAllTests = first as () -> Any?
        val viewModel = third as MainViewModel
        val testState = second as w0.v0_2<*>
        val newState = input as Boolean
        // The flag is stored first. Only switching off stops the running tests and clears the
        // actuator test state.
        ServoSettings.setFlag(testState, newState)
        if (!newState) {
            stopAllTests.invoke()
            viewModel.clearActuatorTestState()
        }
        return Unit
    }

    private fun sendPendingConsoleCommand(input: Any?): Any? {
        val viewModel = first as MainViewModel
        val commandState = second as w0.v0_2<String>
        val pendingConfirm = third as w0.s2_2<*>
        // The command is sent only when it is not blank and confirmation is set. It is cleared
        // afterwards even when there is no mavlink manager, in which case nothing is sent.
        if (!mb.f_2.z(commandState.value) && pendingConfirm.value as Boolean) {
            val cmd = commandState.value
            val mavlinkManager = viewModel.mavlinkManager
            if (mavlinkManager != null) {
                mavlinkManager.sendConsoleCommand(cmd)
            }
            commandState.value = ""
        }
        return Unit
    }

    private fun persistLogTreeUri(input: Any?): Any? {
        val vm = first as MainViewModel
        val pending = second as w0.v0_2<Any?>
        val context = third as Context
        val treeUri = input as Uri?
        val ids = pending.value as List<*>
        // The pending ids are cleared before the uri is checked, so a null uri drops the queued
        // ids.
        pending.value = qa.n_2.goto_
        if (treeUri != null) {
            // Failing to persist the permission is ignored. The uri is still saved and the
            // download is still attempted.
            try {
                context.contentResolver.takePersistableUriPermission(
                    treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                )
            } catch (_: Throwable) {
            }
            SettingsStore.setLogDownloadTreeUri(treeUri.toString())
            // The queue starts only when ids were pending and a connection is active. Otherwise
            // the uri is only stored.
            if (ids.isNotEmpty()) {
                if (vm.activeConnection != null) {
                    vm.logDownloadManager.startDownloadQueue(
                        ids,
                        TreeUriLogDownloadSink(vm.getApplication<Application>(), treeUri),
                        androidx.lifecycle.i0_2.catch_(vm),
                    )
                }
            }
        }
        return Unit
    }


    private fun updateTuningValue(input: Any?): Any? {
        val controller = first as TuningController
        val param = second as TuningParam
        val previousValues = third as Map<*, *>
        val value = input as Float
        val key = param.key
        // The previous value is null when the map has no entry for the key.
        controller.onValueChanged(key, value, previousValues[key] as Float?)
        return Unit
    }

    override fun invoke(p1: Any?): Any? {
        // Labels from 0 to 26 select their own handler. Any other label, including 27, runs
        // updateTuningValue.
        return when (this.label) {
            0 -> updateTextValue(p1)
            1 -> drawTextFieldContent(p1)
            2 -> mergeSpanStyle(p1)
            3 -> applyEditCommands(p1)
            4 -> handleKeyCommand(p1)
            5 -> (second as app.telemetry2.MessageDefinitions).formatArgument(p1 as mb.b, first as List<*>, third as List<*>)
            6 -> cancelChannel(p1)
            7 -> buildTextClassificationMenu(p1)
            8 -> registerSavedState(p1)
            9 -> handleSelectionChange(p1)
            10 -> buildTextContextMenu(p1)
            11 -> checkScrollConsumed(p1)
            12 -> applyFlingStep(p1)
            13 -> handleMapClick(p1)
            14 -> observeLifecycle(p1)
            15 -> drawOutlineCutout(p1)
            16 -> selectOption(p1)
            17 -> addDismissAction(p1)
            18 -> selectMediaEntry(p1)
            19 -> copyTextToClipboard(p1)
            20 -> searchVworldMap(p1)
            21 -> updateParameterValue(p1)
            22 -> applyPendingValue(p1)
            23 -> applyToggleState(p1)
            24 -> sendPendingConsoleCommand(p1)
            25 -> persistLogTreeUri(p1)
            else -> updateTuningValue(p1)
        }
    }
}
