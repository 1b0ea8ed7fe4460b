package app.ui

import android.content.Context
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.data.media.MediaEntry
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.google.android.gms.maps.model.LatLng
import components.MessageLevel
import conversion.ParameterValues
import home.GuideTarget
import home.HomeActions
import home.HomeDimens
import home.HomeGuide
import home.TrackItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.map.AirspaceChipState
import parameters.ParameterEditor
import parameters.ParameterItem
import settings.SettingsInputs
import app.vehicle2.MainViewModel

/**
 * StateLambda's cases other than 5, moved verbatim aside (left out): nothing in the program builds them yet, and their
 * names (home.HomeGuide, HomeActions, TrackItem, SettingsInputs, ParameterEditor ...) are missing.
 */
internal class StateLambdaMovedCases(
    @JvmField val caseIndex: Int,
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?
) : (Any?) -> Any? {
    /** This constructor always selects case 8. */
    constructor(capture0: ArrayList<*>?, capture1: Ref.IntRef, capture2: List<*>, ignored: Int, capture3: v.g_2) :
        this(8, capture0, capture1, capture2, capture3)

    override fun invoke(arg: Any?): Any = when (caseIndex) {
        0 -> {
            val holder = capture0 as OptionalContent
            val request = capture1 as z2.r_2
            val options = capture2 as z2.q_2
            val settings = capture3 as z2.b
            arg as w0.c0_2
            if (holder.isEnabled()) {
                val owner = holder.owner
                val controller = holder.config
                val content = holder.default
                // The session is created only after goto_ returns. bodyLambda therefore reads it
                // through the ref, not as a captured value.
                val sessionRef = Ref.ObjectRef<Any?>()
                val bodyLambda = MultiStepLambda(owner, controller, sessionRef, 3)
                val graph = request.for_
                graph.goto_(options, settings, bodyLambda, content)
                val session = z2.u_2(request, graph)
                request.new_.set(session)
                sessionRef.element = session
                holder.state = session
            }
            // A disposable is returned even when the holder is disabled.
            EmptyDisposable()
        }
        1 -> {
            val animatable = capture0 as k.e_2
            val animationState = capture1 as k.f_2
            val callback = capture2 as ((Any?) -> Any?)?
            val control = capture3 as Ref.BooleanRef
            val scope = arg as k.c_2
            val copy = animatable.try_
            k.ly_2.return_(scope, copy)
            val target = scope.else_
            val next = k.e_2.for_(animatable, target.getValue())
            // A changed value is written to both states and ends the scope, and control is set.
            // The callback runs in either case.
            if (next != target.getValue()) {
                copy.this_.setValue(next)
                animationState.this_.setValue(next)
                callback?.invoke(animatable)
                scope.for_()
                control.element = true
            } else {
                callback?.invoke(animatable)
            }
            Unit
        }
        2 -> {
            val flag = capture0 as w0.v0_2
            val animation = capture1 as k.e0_2
            val trigger = capture2 as Ref.FloatRef
            val scope = capture3 as CoroutineScope
            val fallbackNanos = arg as Long
            val observed = flag.getValue() as w0.s2_2?
            val now = if (observed != null) (observed.getValue() as Number).toLong() else fallbackNanos
            val copy = animation.try_
            val entry = animation.for_
            // A start value of Long.MIN_VALUE, or a changed scale, restarts timing from
            // fallbackNanos. Every child is then flagged to take a new start offset.
            if (copy == Long.MIN_VALUE || trigger.element != k.ly_2.super_(scope.coroutineContext)) {
                animation.try_ = fallbackNanos
                val items = entry.goto_
                val count = entry.break_
                for (i in 0 until count) (items[i] as k.b0_2).const_ = true
                trigger.element = k.ly_2.super_(scope.coroutineContext)
            }
            val scale = trigger.element
            // A scale of 0 skips the division below. Each child is set straight from catch_.try_
            // and flagged again.
            if (scale == 0.0f) {
                val items = entry.goto_
                val count = entry.break_
                for (i in 0 until count) {
                    val child = items[i] as k.b0_2
                    val beginOffset = child.catch_.try_
                    child.break_.setValue(beginOffset)
                    child.const_ = true
                }
            } else {
                // Example: now 3_000_000, start 1_000_000 and scale 0.5 give an elapsed time of
                // 4_000_000.
                val elapsed = ((now - animation.try_) / scale).toLong()
                val items = entry.goto_
                val count = entry.break_
                var allFinished = true
                for (i in 0 until count) {
                    val child = items[i] as k.b0_2
                    if (!child.class_) {
                        child.super_.new_.setValue(false)
                        // A child's first frame after a reset stores the current elapsed time in
                        // final_, so its local time starts at 0.
                        if (child.const_) {
                            child.const_ = false
                            child.final_ = elapsed
                        }
                        val local = elapsed - child.final_
                        val interpolated = child.catch_.goto_(local)
                        child.break_.setValue(interpolated)
                        child.class_ = child.catch_.else_(local)
                    }
                    if (!child.class_) allFinished = false
                }
                // case_ stays true while any child is still unfinished.
                animation.case_.setValue(!allFinished)
            }
            Unit
        }
        3 -> {
            val signal = capture0 as Ref.FloatRef
            val controller = capture1 as c8.t1_2
            val timing = capture2 as o.o2_2
            val finish = capture3 as StopPredicate
            val scope = arg as k.c_2
            // remaining is the distance still to cover from the value already applied through
            // signal.
            val remaining = (scope.else_.getValue() as Number).toFloat() - signal.element
            if (!o.g1_2.for_(remaining)) {
                if (!o.g1_2.for_(remaining - controller.else_(timing, remaining))) {
                    scope.for_()
                    return Unit
                }
                signal.element += remaining
            }
            // The stop predicate sees the accumulated signal value after this frame.
            if (finish.invoke(signal.element) as Boolean) scope.for_()
            Unit
        }
        4 -> {
            val viewModel = capture0 as MainViewModel
            val expanded = capture1 as w0.s2_2
            val visible = capture2 as w0.s2_2
            val zone = capture3 as w0.v0_2
            val position = arg as LatLng
            // On this type, this_ holds the longitude and goto_ the latitude.
            val longitude = position.this_
            val latitude = position.goto_
            // When the panel is not expanded but is visible, a tap selects a location. Otherwise
            // it looks up the airspace at that point.
            if (!(expanded.getValue() as Boolean) && (visible.getValue() as Boolean)) {
                viewModel.selectedLocation.value = Pair(latitude, longitude)
            } else {
                val airspaces = AirspaceManager.getAirspaceInfoForLocation(latitude, longitude)
                // The airspace with the lowest type ordinal wins. No match clears the chip.
                val best = airspaces.minByOrNull { it.type.ordinal }
                zone.setValue(if (best != null) AirspaceChipState(best, position, System.currentTimeMillis()) else null)
            }
            Unit
        }
        6 -> {
            val results = capture0 as MutableMap<Any?, Any?>
            val target = capture1 as GuideTarget
            val checks = capture2 as Array<h2.p_2>
            val dispatch = capture3 as (Any?, Any?) -> Any?
            val coordinates = arg as h2.p_2
            // The new coordinates are stored before the checks run, so they see the updated map.
            results[target] = coordinates
            HomeGuide.invokeAll(checks, results, dispatch)
            Unit
        }
        7 -> {
            val context = capture0 as Context
            val onMessage = capture1 as (Any?, Any?) -> Any?
            val message = capture2 as String
            val inProgress = capture3 as w0.v0_2
            val value = arg as String
            // The in-progress flag is cleared before the open is tried, whatever the outcome.
            inProgress.setValue(false)
            if (!HomeActions.tryOpen(context, value)) {
                onMessage.invoke(message, MessageLevel.WARNING)
            }
            Unit
        }
        8 -> {
            val sizes = capture0 as MutableList<Any?>?
            val counter = capture1 as Ref.IntRef
            val segments = capture2 as List<*>
            val state = capture3 as v.g_2
            val layout = arg as w.v0_2
            val placeables = layout.else_
            // With no placeables the total is 0, and it is still added to sizes.
            val entryCount = placeables?.for_() ?: 0
            var total = 0
            for (index in 0 until entryCount) {
                val orientation = state.native_
                val current = layout.else_
                var span = 0L
                // span packs two sizes. Vertical orientation reads the low 32 bits, and any other
                // orientation reads the high 32 bits.
                val extent = if (orientation == o.p1_2.Vertical) {
                    if (current != null) span = current.new_(index)
                    span and 0xffffffffL
                } else {
                    if (current != null) span = current.new_(index)
                    span shr 32
                }
                total += extent.toInt()
            }
            sizes?.add(total)
            // counter stops once it equals the number of segments.
            if (counter.element != segments.size) counter.element++
            Unit
        }
        9 -> {
            val entries = capture0 as List<*>
            val selectionMode = capture1 as w0.v0_2
            val selected = capture2 as w0.v0_2
            val current = capture3 as w0.v0_2
            val index = arg as Int
            // In selection mode a tap adds the entry's URI to the selected set, or removes it if
            // already there. Otherwise it only moves the current index.
            if (selectionMode.getValue() as Boolean) {
                val uri = (entries[index] as MediaEntry).uri.toString()
                selected.setValue(
                    if ((selected.getValue() as Set<*>).contains(uri)) qa.w_2.k(uri, selected.getValue() as Set<*>)
                    else qa.w_2.m(uri, selected.getValue() as Set<*>)
                )
            } else {
                current.setValue(index)
            }
            Unit
        }
        11 -> {
            val editor = capture0 as ParameterEditor
            val item = capture1 as ParameterItem
            val parts = capture2 as ArrayList<*>
            val originals = capture3 as Map<*, *>
            val option = arg as Int
            // The option indexes into parts. The first component is truncated to an Int before it
            // is written as a Float.
            editor.setParameter(
                item.name,
                ((parts[option] as Pair<*, *>).first as Number).toInt().toFloat(),
                originals[item.name] as Float?
            )
            Unit
        }
        else -> {
            val fieldId = capture0 as String
            val submit = capture1 as (Any?) -> Any?
            val metadata = capture2 as ParameterMetaData?
            val draft = capture3 as w0.v0_2
            val focusState = arg as p1.t_2
            // The input is committed when new_() returns false.
            if (!focusState.new_()) {
                SettingsInputs.commitInput(fieldId, submit, metadata, draft)
            }
            Unit
        }
    }
}
