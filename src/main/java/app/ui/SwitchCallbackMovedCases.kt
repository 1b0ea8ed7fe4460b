package app.ui

import android.content.Context
import android.content.IntentFilter

import app.ui.d0_2
import app.ui.j_2
import app.ui.l1_2
import app.ui.m2
import app.ui.o1_2
import app.ui.q1_2
import app.ui.r1_2
import app.ui.v1_2
import app.ui.y2_2
import app.ui.z2_2

import com.IxbeNex.common.msg_param_value
import com.seldetec.drtview.data.geo.AddressDataStore
import com.seldetec.drtview.data.geo.GeoIndex
import com.seldetec.drtview.mavlink.MavlinkManagerCore
import com.seldetec.drtview.mavlink.ParamWriteAckMatcher
import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.link.signing.SigningManager

import app.ui.components.o3_2
import app.ui.components.p3_2

import inspection.InspectorEntry

import java.io.File
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch

/**
 * Runs one of several callback bodies picked by [selector], using [firstArg] and [secondArg]
 * as its captured values.
 */
/**
 * SwitchCallback's kinds that no in-build file constructs yet (all but 7 and 14), moved aside verbatim from
 * SwitchCallback.kt (left out: their types are declared nowhere yet); a kind goes back with its caller.
 */
internal class SwitchCallbackMovedCases(val selector: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {
    /**
     * The first argument is not stored. The instance runs branch 4 with secondArg and thirdArg as
     * its captured values.
     */
    constructor(firstArg: z2_2, secondArg: u2.ly_2, thirdArg: q1_2) : this(4, secondArg, thirdArg)
    override fun invoke(arg: Any?): Any? {
        // Each branch casts its values to fixed types, so a value of another type throws
        // ClassCastException. Any selector outside 0..28 runs the last branch.
        when (selector) {
            0 -> {
                val previous = firstArg as z2.q_2
                val onChange = secondArg as (Any?) -> Any?
                val current = arg as z2.q_2

                // onChange runs only when the new value differs from previous by equals, so
                // repeated equal values are dropped.
                if (previous != current) onChange(current)
                return Unit
            }

            1 -> {
                val state = firstArg as o1_2
                val brush = secondArg as r1.i_2

                val scope = arg as j2.e0_2
                scope.new_()
                // Drawing happens only when at least one of the two flags is true. scope.new_()
                // runs either way.
                if (state.return_.value as Boolean || state.static_.value as Boolean) {
                    t1.e_2.R(scope, brush, 0L, 0L, 0f, null, 126)
                }
                return Unit
            }

            2 -> {
                val items = firstArg as List<*>
                val source = secondArg as r1_2
                val scope = arg as h2.z0_2

                // A null result from throw_ places nothing, and a null offset provider places at
                // 0L.
                val placements = d0_2.throw_(items, source.new_ as () -> Any?)
                for (element in placements.orEmpty()) {
                    val pair = element as Pair<*, *>
                    val placeable = pair.first as h2.a1_2
                    val offsetProvider = pair.second as (() -> Any?)?
                    h2.z0_2.class_(scope, placeable, if (offsetProvider != null) (offsetProvider() as g3.b).for_ else 0L)
                }
                return Unit
            }

            3 -> {
                val state = firstArg as w0.v0_2
                val source = secondArg as q.d_2
                arg as w0.c0_2
                return m2(0, state, source)
            }

            4 -> {
                val range = firstArg as u2.ly_2

                val linkState = (secondArg as q1_2).new_
                val modifierHolder = arg as v1_2

                val link = range.for_ as u2.g_2
                val baseStyle = link.for_()?.for_

                // Bits 1, 2 and 4 of break_() choose the focused, hovered and pressed styles, and
                // each is merged onto the one before through try_. With break_() == 0 no flagged
                // style is looked up, but a non-null base style is still carried forward through
                // try_(null).
                var focusedStyle = if ((linkState.break_() and 1) != 0) link.for_()?.new_ else null
                if (baseStyle != null) focusedStyle = baseStyle.try_(focusedStyle)

                var hoveredStyle = if ((linkState.break_() and 2) != 0) link.for_()?.try_ else null
                if (focusedStyle != null) hoveredStyle = focusedStyle.try_(hoveredStyle)

                var pressedStyle: u2.b0_2? = null
                if ((linkState.break_() and 4) != 0) pressedStyle = link.for_()?.case_

                val mergedStyle = if (hoveredStyle != null) hoveredStyle.try_(pressedStyle) else pressedStyle
                val ref = kotlin.jvm.internal.r_2()
                modifierHolder.new_ = modifierHolder.for_.try_(j_2(ref, range, mergedStyle, 2))
                return Unit
            }

            5 -> {
                val scope = firstArg as z2_2
                val range = secondArg as u2.ly_2
                val layer = arg as r1.i0_2

                val text = scope.new_
                val layoutState = scope.for_
                val layout = layoutState.value as u2.g0_2?

                val layoutText = layout?.for_?.for_
                var path: r1.a_2? = null
                // A clip path is built only while the layout still holds the same text. On a
                // mismatch, a null layout or a null link range, path stays null and the layer is
                // left untouched.
                if (text == layoutText) {
                    val currentLayout = layoutState.value as u2.g0_2?
                    if (currentLayout != null) {
                        val paragraphs = currentLayout.new_
                        val linkRange = z2_2.try_(range, currentLayout)
                        if (linkRange != null) {
                            val end = linkRange.try_
                            val start = linkRange.new_
                            val linkPath = currentLayout.catch_(start, end)
                            path = linkPath
                            val startBox = currentLayout.new_(start)
                            // end is treated as exclusive, so the box for the final included index
                            // comes from end - 1.
                            val last = end - 1
                            val endBox = currentLayout.new_(last)
                            // The left edge is the smaller of the two box values only when start
                            // and the last index fall in the same paragraph. Across paragraphs it
                            // is 0f.
                            val left = if (paragraphs.case_(start) == paragraphs.case_(last)) {
                                Math.min(endBox.for_, startBox.for_)
                            } else 0f
                            val top = startBox.new_
                            // Both floats keep their exact bits, with left in the high 32 bits and
                            // top in the low 32. Flipping each sign bit negates both, e.g. left
                            // 12f and top 30f become -12f and -30f.
                            val leftBits = left.toRawBits().toLong()
                            // Packs (left, top) into one long and flips the sign of both halves
                            linkPath.final_(
                                ((top.toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32))
                                        xor (Long.MIN_VALUE or 0x80000000L)
                            )
                        }
                    }
                }
                val clip = if (path == null) {
                    null
                } else {
                    y2_2(path)
                }
                if (clip != null) {
                    layer.const_(clip)
                    layer.goto_(true)
                }
                return Unit
            }

            6 -> {
                val placed = firstArg as List<*>?
                val deferred = secondArg as List<*>?
                val scope = arg as h2.z0_2

                // Items in placed carry a fixed offset. Items in deferred carry an optional
                // provider that is read at placement time, and a null provider places at offset
                // 0L. Null lists place nothing.
                for (element in placed.orEmpty()) {
                    val pair = element as Pair<*, *>
                    h2.z0_2.class_(scope, pair.first as h2.a1_2, (pair.second as g3.b).for_)
                }
                for (element in deferred.orEmpty()) {
                    val pair = element as Pair<*, *>
                    val placeable = pair.first as h2.a1_2
                    val offsetProvider = pair.second as (() -> Any?)?
                    h2.z0_2.class_(scope, placeable, if (offsetProvider != null) (offsetProvider() as g3.b).for_ else 0L)
                }
                return Unit
            }

            8 -> {
                val factory = firstArg as (Any?, Any?) -> Any?
                val argumentProvider = secondArg as () -> Any?
                val context = arg as Context

                // argumentProvider is called on every invocation, so the view gets its value at
                // that moment.
                val view = factory(context, argumentProvider()) as q9.o_2

                val callbacks = ca.m_2(view)
                context.registerComponentCallbacks(callbacks)
                val owner = androidx.lifecycle.ne(view)
                view.setTag(ca.t0_2(callbacks, owner))
                view.addOnAttachStateChangeListener(ca.n_2(owner))
                return view
            }

            9 -> {
                return AddressDataStore.readRegionFile(
                    firstArg as GeoIndex.AddressRegion,
                    secondArg as File,
                    arg as () -> Any?
                )
            }

            10 -> {
                return MavlinkManagerCore.matchParamWriteAck(
                    firstArg as ParamWriteAckMatcher,
                    secondArg as MavlinkManagerCore,
                    arg as msg_param_value
                )
            }

            11 -> {
                return SigningManager.handleLinkEvent(
                    firstArg as LinkInterface,
                    secondArg as CoroutineScope,
                    arg as String
                )
            }

            12 -> {
                val owner = firstArg as e8.ba_2
                val state = secondArg as w0.v0_2
                arg as w0.c0_2
                return m2(owner, state)
            }

            13 -> {
                val coordinates = firstArg as e2.w_2
                val target = secondArg as w0.v0_2

                val offset = arg as q1.o_2
                val x = Float.fromBits((offset.for_ shr 32).toInt())
                val width = ((coordinates as e2.l0_2).strictfp_ shr 32).toInt()
                // x is the high 32 bits of offset read as a float, and width is the high 32 bits
                // of strictfp_ read as an int. The ratio is clamped to 0..1 and mapped to
                // 1000..2000, e.g. x 150f over width 300 gives 1500f.
                target.value = (x / width).coerceIn(0f, 1f) * 1000f + 1000f
                return Unit
            }

            15 -> {
                val owner = firstArg as p3_2
                val listener = secondArg as o3_2

                arg as w0.c0_2

                // The listener is added before the returned value is built.
                owner.for_.add(listener)
                return m2(4, owner, listener)
            }

            16 -> {
                val action = firstArg as () -> Any?
                val target = secondArg as p1.d_2
                arg as l1_2
                action()
                p1.d_2.for_(target)
                return Unit
            }

            17 -> {
                val holder = firstArg as month.o_2
                val owner = secondArg as fantastic.ja_2

                arg as w0.c0_2
                val current = holder.for_
                // current takes priority, and fallback is used only when current is null. With
                // both null, j7.p_2.public_ is called and null is returned instead of m2.
                if (current != null) {
                    b5.j_2.else_(current, owner.new_)
                } else {
                    val fallback = holder.new_
                    if (fallback == null) {
                        j7.p_2.public_("Unreachable")
                        return null
                    }
                    val registry = owner.for_
                    val entry = a.x_2(registry, null)
                    val wrapper = a.w_2(registry, entry)
                    registry.for_.add(wrapper)
                    b5.j_2.else_(fallback.new_, wrapper)
                }
                return m2(5, holder, owner)
            }

            18 -> {
                val key = firstArg as InspectorMessageKey
                val name = secondArg as String

                val entry = arg as InspectorEntry

                // Both key and name must be equal for the entry to match.
                return entry.key == key && entry.name == name
            }

            19 -> {
                val owner = firstArg as k.e0_2
                val connection = secondArg as k.b0_2

                arg as w0.c0_2
                owner.for_.new_(connection)
                owner.new_.value = true
                return m2(6, owner, connection)
            }

            20 -> {
                val effectScope = firstArg as CoroutineScope
                val effect = secondArg as k.k1_2

                arg as w0.c0_2
                // UNDISPATCHED runs the block on the calling thread until its first suspension,
                // before launch returns.
                effectScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = k.j1_2(effect, null) as suspend CoroutineScope.() -> Unit
                )
                return c8.g_2(1)
            }

            21 -> {
                val parent = firstArg as k.k1_2
                val child = secondArg as k.h1_2

                arg as w0.c0_2
                parent.catch_.add(child)
                return m2(9, parent, child)
            }

            22 -> {
                val parent = firstArg as k.k1_2
                val subChild = secondArg as k.k1_2

                arg as w0.c0_2
                parent.class_.add(subChild)
                return m2(7, parent, subChild)
            }

            23 -> {
                val parent = firstArg as k.k1_2
                val subComposition = secondArg as k.e1_2

                arg as w0.c0_2
                return m2(8, parent, subComposition)
            }

            24 -> {
                val lastStart = firstArg as kotlin.jvm.internal.Ref.IntRef
                val endIndex = secondArg as kotlin.jvm.internal.Ref.IntRef

                val match = arg as MatchResult
                // lastStart must start at -1. It then keeps the first match's start, while
                // endIndex follows the exclusive end of the latest match, so matches at 2..4 and
                // 7..8 leave 2 and 9.
                if (lastStart.element == -1) {
                    lastStart.element = match.range.first
                }

                endIndex.element = match.range.last + 1
                return ""
            }

            25 -> {
                return HandlerContext.this_(firstArg as HandlerContext, secondArg as a.e_2, arg as Throwable)
            }

            26 -> {
                return FutureKt.new_(firstArg as CompletableFuture<*>, secondArg as Deferred<*>, arg as Throwable)
            }

            27 -> {
                val source = firstArg as q.d_2
                val interaction = secondArg as q.f_2

                // The throwable is not inspected, so source.new_ runs for any failure.
                arg as Throwable
                source.new_(interaction)
                return Unit
            }

            28 -> {
                val path = firstArg as r1.a_2
                val brush = secondArg as r1.i_2

                val scope = arg as j2.e0_2
                scope.new_()
                t1.e_2.N(scope, path, brush, 0f, null, 60)
                return Unit
            }

            else -> {
                val outline = firstArg as r1.c0_2
                val brush = secondArg as r1.i_2

                val scope = arg as j2.e0_2
                scope.new_()
                t1.e_2.N(scope, outline.goto_, brush, 0f, null, 60)
                return Unit
            }
        }
    }
}
