package app.render

import android.graphics.Typeface
import androidx.lifecycle.viewModelScope
import app.ui.lambdas.FirstPage
import app.ui.lambdas.InfoItem
import app.ui.lambdas.PagerPages
import app.ui.lambdas.PagesState
import app.ui.lambdas.SecondPage
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.vehicle2.MainViewModel
import app.render.e_2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch

/**
 * Dispatches on kind: each branch casts target and the four arguments to its own types, so a wrong
 * pairing fails with ClassCastException.
 */
class DispatchingFunction(
    private val kind: Int,
    private val target: Any,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Kinds 0 to 4 have their own branches; any other kind is handled as the MainViewModel send.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = target as e_2
                val state = first as y2.a_2?
                val action = second as y2.n_2
                val coordinate = third as y2.i_2
                val cause = fourth as y2.j_2
                val next = (receiver.class_ as y2.c_2).new_(
                    state,
                    action,
                    coordinate.for_,
                    cause.for_,
                )
                // A y2.a0_2 result is returned directly and is not added to the receiver's chain.
                return if (next is y2.a0_2) {
                    next.goto_ as Typeface
                } else {
                    // Keep the mutable result in the chain so later changes are tracked
                    val holder = e7.a_2(next, receiver.while_)
                    // The holder becomes the new head and keeps the previous head, so each call
                    // grows the chain by one.
                    receiver.while_ = holder
                    holder.catch_ as Typeface
                }
            }
            1 -> {
                val receiver = target as m0.t0_2
                val touchMode = first as Boolean
                val coordinates = second as h2.p_2
                val rawPosition = third as q1.o_2
                val adjustment = fourth as m0.u_2
                val size = coordinates.super_()
                // The size is packed: high 32 bits are x, low 32 bits are y, both as integers. For
                // example, 0x00000064_000000C8 gives maxX 100 and maxY 200.
                var maxX = (size shr 32).toInt().toFloat()
                var maxY = (size and 0xffffffffL).toInt().toFloat()
                val raw = rawPosition.for_
                // The position packs two float bit patterns, x high and y low, unlike the integer
                // size.
                val rawX = Float.fromBits((raw shr 32).toInt())
                val inside = if (0.0f <= rawX && rawX <= maxX) {
                    val rawY = Float.fromBits((raw and 0xffffffffL).toInt())
                    0.0f <= rawY && rawY <= maxY
                } else {
                    false
                }
                var position = rawPosition.for_
                if (!inside) {
                    // Clamp the position into the bounds of the coordinates
                    val xBits = (position shr 32).toInt()
                    // maxX and maxY are reused to hold the clamped values. With maxX 100, x -5
                    // becomes 0, x 150 stays 100 and x 40 becomes 40.
                    if (Float.fromBits(xBits) < 0.0f) {
                        maxX = 0.0f
                    } else if (!(Float.fromBits(xBits) > maxX)) {
                        maxX = Float.fromBits(xBits)
                    }
                    val yBits = (position and 0xffffffffL).toInt()
                    if (Float.fromBits(yBits) < 0.0f) {
                        maxY = 0.0f
                    } else if (!(Float.fromBits(yBits) > maxY)) {
                        maxY = Float.fromBits(yBits)
                    }
                    position = (maxX.toRawBits().toLong() shl 32) or (maxY.toRawBits().toLong() and 0xffffffffL)
                }
                val containerPosition = receiver.for_(coordinates, position)
                // The mask clears the sign bit of both packed halves, so the comparison ignores
                // the sign of either coordinate.
                if ((0x7fffffff7fffffffL and containerPosition) != 9205357640488583168L) {
                    receiver.const_(touchMode)
                    receiver.static_ = null
                    receiver.throw_(containerPosition, 9205357640488583168L, false, adjustment)
                    p1.p_2.for_(receiver.break_)
                    receiver.extends_ = false
                    receiver.while_()
                    receiver.switch_ = true
                }
                return Unit
            }
            2 -> {
                val receiver = target as vc.r_2
                val referenceCenter = first as q1.o_2
                val currentCenter = second as q1.o_2
                val referenceBearing = third as Float
                val currentBearing = fourth as Float

                // The rotation update runs only when rotation is enabled; const_ below always
                // runs.
                val rotationEnabled = receiver.break_
                val rotation = receiver.super_
                if (rotationEnabled.getValue() as Boolean) {
                    // This keeps the angle in [0, 360). For example, 350 + 20 gives 10, and -30
                    // becomes 330.
                    val angle = (rotation.break_() + currentBearing) % 360.0f
                    rotation.catch_(if (angle < 0.0f) angle + 360.0f else angle)
                    receiver.public_()
                    receiver.break_()
                }

                receiver.const_(referenceBearing, referenceCenter.for_)

                val pan = currentCenter.for_
                if (receiver.catch_.getValue() as Boolean) {
                    val scrollX = receiver.throw_.break_()
                    val scrollY = receiver.while_.break_()
                    // The degrees are negated and converted to radians, so the pan turns opposite
                    // to the view's rotation.
                    val radians = -(rotation.break_() * 0.017453292f)
                    // Rotate the pan by the current rotation before scrolling
                    val rotatedX = if (radians == 0.0f) {
                        Float.fromBits((pan shr 32).toInt())
                    } else {
                        Float.fromBits((pan shr 32).toInt()) * cos(radians.toDouble()).toFloat() -
                            Float.fromBits((pan and 0xffffffffL).toInt()) * sin(radians.toDouble()).toFloat()
                    }
                    val newScrollX = scrollX - rotatedX
                    val rotatedY = if (radians == 0.0f) {
                        Float.fromBits((pan and 0xffffffffL).toInt())
                    } else {
                        val sinPart = Float.fromBits((pan shr 32).toInt()) * sin(radians.toDouble()).toFloat()
                        Float.fromBits((pan and 0xffffffffL).toInt()) * cos(radians.toDouble()).toFloat() + sinPart
                    }
                    // The rotated pan is subtracted from both scroll values.
                    receiver.import_(newScrollX, scrollY - rotatedY)
                }
                return Unit
            }
            3 -> {
                val receiver = target as List<*>
                val itemScope = first as j.g_2
                val index = second as Int
                val item = third as w0.i_2
                val itemIndex = fourth as Int

                // An index outside the list throws here, before anything is emitted.
                val entry = receiver[index] as InfoItem
                val measurePolicy = s.n_2.for_(s.ne.break_(6), k1.v_2.public_, item, 6)
                val keyHash = item.i.hashCode()
                val localMap = item.throw_()
                val modifier = k1.l_2.try_(k1.h_2.for_, item)
                val factory = j2.ja_2.new_
                item.w()
                if (item.h_3) {
                    item.super_(factory)
                } else {
                    item.F()
                }
                // Kinds 3 and 4 emit the same sequence: measure policy, local map, key hash, then
                // modifier.
                w0.j_2.private_(j2.ja_2.goto_, measurePolicy, item)
                w0.j_2.private_(j2.ja_2.else_, localMap, item)
                w0.j_2.import_(item, keyHash, j2.ja_2.this_)
                w0.j_2.extends_(item, j2.ja_2.break_)
                w0.j_2.private_(j2.ja_2.case_, modifier, item)
                fb.l_2.new_(ju.o_2.d(entry.titleRes, item), null, AppColors.primaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    AppTypography.title, item, 384, 12582912, 131066)
                fb.l_2.new_(ju.o_2.d(entry.descriptionRes, item), null, AppColors.secondaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    AppTypography.body, item, 384, 12582912, 131066)
                item.public_(true)
                return Unit
            }
            4 -> {
                val receiver = target as PagesState
                val index = first as x.n_2
                val sectionIndex = second as Int
                val matchesPerIndex = third as w0.i_2
                val seriesDependentIndex = fourth as Int
                val scrollModifier = s.o_2.finally_(m.h_2.throws_(s.o1_2.try_, m.h_2.return_(matchesPerIndex)), 32, 22)
                val measurePolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, matchesPerIndex, 0)
                val keyHash = matchesPerIndex.i.hashCode()
                val localMap = matchesPerIndex.throw_()
                val modifier = k1.l_2.try_(scrollModifier, matchesPerIndex)
                val factory = j2.ja_2.new_
                matchesPerIndex.w()
                if (matchesPerIndex.h_3) {
                    matchesPerIndex.super_(factory)
                } else {
                    matchesPerIndex.F()
                }
                w0.j_2.private_(j2.ja_2.goto_, measurePolicy, matchesPerIndex)
                w0.j_2.private_(j2.ja_2.else_, localMap, matchesPerIndex)
                w0.j_2.import_(matchesPerIndex, keyHash, j2.ja_2.this_)
                w0.j_2.extends_(matchesPerIndex, j2.ja_2.break_)
                w0.j_2.private_(j2.ja_2.case_, modifier, matchesPerIndex)
                val baseModifier = k1.h_2.for_
                // Sections 0 to 5 map to fixed pages and every other index shows the fallback
                // page. Each branch opens with its own key and closes with public_(false).
                when (sectionIndex) {
                    0 -> {
                        matchesPerIndex.t(202955547)
                        FirstPage.content(receiver, s.o1_2.goto_(baseModifier, 1.0f), matchesPerIndex, 48)
                        matchesPerIndex.public_(false)
                    }
                    1 -> {
                        matchesPerIndex.t(202958657)
                        SecondPage.content(receiver, s.o1_2.goto_(baseModifier, 1.0f), matchesPerIndex, 48)
                        matchesPerIndex.public_(false)
                    }
                    2 -> {
                        matchesPerIndex.t(202961900)
                        PagerPages.thirdPage(receiver, matchesPerIndex, 0)
                        matchesPerIndex.public_(false)
                    }
                    3 -> {
                        matchesPerIndex.t(202963497)
                        PagerPages.fourthPage(receiver, matchesPerIndex, 0)
                        matchesPerIndex.public_(false)
                    }
                    4 -> {
                        matchesPerIndex.t(202965008)
                        PagerPages.fifthPage(receiver, matchesPerIndex, 0)
                        matchesPerIndex.public_(false)
                    }
                    5 -> {
                        matchesPerIndex.t(202966735)
                        PagerPages.sixthPage(receiver, matchesPerIndex, 0)
                        matchesPerIndex.public_(false)
                    }
                    else -> {
                        matchesPerIndex.t(202968527)
                        PagerPages.fallbackPage(0, matchesPerIndex)
                        matchesPerIndex.public_(false)
                    }
                }
                matchesPerIndex.public_(true)
                return Unit
            }
            else -> {
                val receiver = target as MainViewModel
                val firstValue = first as Int
                val secondValue = second as Int
                val thirdValue = third as Int
                @Suppress("UNCHECKED_CAST")
                val onResult = fourth as (Boolean) -> Unit
                // Without a session the callback gets false right away on the calling thread.
                // Otherwise sendValues runs in viewModelScope and is cancelled when that scope
                // ends.
                if (receiver.session == null) {
                    onResult(false)
                } else {
                    receiver.viewModelScope.launch {
                        receiver.sendValues(firstValue, secondValue, thirdValue, onResult)
                    }
                }
                return Unit
            }
        }
    }
}
