package app.render

import android.graphics.Typeface
import androidx.lifecycle.viewModelScope
import app.ui.lambdas.InfoItem
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.vehicle2.MainViewModel
import app.render.e_2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch

/**
 * DispatchingFunction's kinds 0 to 3 and its MainViewModel send (every kind but 4), moved verbatim aside (left out):
 * nothing in the program constructs them (their names, e_2, InfoItem, MainViewModel.sendValues ..., are missing).
 */
internal class DispatchingFunctionMovedCases(
    private val kind: Int,
    private val target: Any,
) : (Any?, Any?, Any?, Any?) -> Any? {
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
