package app.home

import android.content.Context
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import app.ui.theme.ThemeColors
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore

// Packs two floats into one long, the first in the high 32 bits (offset and size encoding).
private fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

/**
 * switchIndex is fixed at construction and picks the branch; arg must have the type that branch
 * casts to, or the cast throws ClassCastException. Any index not listed falls to the else branch,
 * which expects an Int.
 */
/**
 * SwitchLambda's bodies that nothing constructs (the mock HUD drawings 0 and 1, and the Compose saveable and text
 * copies 8 to 28 and the rest), moved aside from SwitchLambda.kt (left out: their colours and types are declared
 * nowhere).
 */
internal class SwitchLambdaMovedCases(private val switchIndex: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (switchIndex) {
            0 -> {
                val scope = arg as t1.e_2
                // The high 32 bits of scope.case_() hold w and the low 32 bits hold h, the same
                // layout packFloats produces.
                val w = Float.fromBits((scope.case_() shr 32).toInt())
                val h = Float.fromBits((scope.case_() and 0xffffffffL).toInt())
                // Both gradients and the border line meet at 52% of the height; for example h =
                // 200 gives splitY = 104.
                val splitY = h * 0.52f
                // Upper part: vertical gradient down to the split line.
                t1.e_2.R(
                    scope,
                    e9.ja_2.while_(listOf(r1.n_2(colorSurface), r1.n_2(colorOutline)), 0.0f, splitY, 8),
                    0L, packFloats(w, splitY), 0.0f, null, 122,
                )
                // Lower part: vertical gradient from the split line to the bottom.
                t1.e_2.R(
                    scope,
                    e9.ja_2.while_(listOf(r1.n_2(colorMuted), r1.n_2(colorAccent)), splitY, h, 8),
                    packFloats(0.0f, splitY), packFloats(w, h - splitY), 0.0f, null, 120,
                )
                // Start and end share y = splitY, so this line runs across the full width along
                // the gradient seam.
                t1.e_2.abstract_(
                    scope, colorBorder,
                    packFloats(0.0f, splitY), packFloats(w, splitY),
                    scope.t(1.0f), 0, null, 496,
                )
                // Each line starts at splitY, offset from centerX by w*f*0.08, and ends at the
                // bottom, offset by w*f, so the lines fan out downward. With w = 100, f = -0.90
                // runs from x 44.8 to -38 and f = 1.10 from 60.8 to 162, both ending outside the
                // width.
                val centerX = w * 0.52f
                listOf(-0.90f, -0.45f, 0.10f, 0.60f, 1.10f).forEach { f ->
                    t1.e_2.abstract_(
                        scope, colorLight,
                        packFloats(w * f * 0.08f + centerX, splitY),
                        packFloats(w * f + centerX, h),
                        scope.t(1.0f), 0, null, 496,
                    )
                }
                Unit
            }

            1 -> {
                val scope = arg as t1.e_2
                val w = Float.fromBits((scope.case_() shr 32).toInt())
                val h = Float.fromBits((scope.case_() and 0xffffffffL).toInt())
                // The four values are fractions of w and h: the first two give the offset and the
                // differences give the size. With w = h = 100, the first entry gives offset (6,
                // 10) and size (30, 26), so each third and fourth value must exceed the first and
                // second.
                listOf(
                    q1.v_2(0.06f, 0.10f, 0.36f, 0.36f),
                    q1.v_2(0.46f, 0.08f, 0.72f, 0.32f),
                    q1.v_2(0.08f, 0.52f, 0.30f, 0.84f),
                    q1.v_2(0.54f, 0.56f, 0.86f, 0.86f),
                ).forEach { b ->
                    t1.e_2.private_(
                        scope, colorSubtle,
                        packFloats(b.for_ * w, b.new_ * h),
                        packFloats((b.try_ - b.for_) * w, (b.case_ - b.new_) * h),
                        120,
                    )
                }
                // Both lines share stroke s and cross at (0.41w, 0.44h).
                val s = scope.t(5.0f)
                t1.e_2.abstract_(scope, colorText, packFloats(0.0f, 0.44f * h), packFloats(w, 0.44f * h), s, 0, null, 496)
                t1.e_2.abstract_(scope, colorText, packFloats(0.41f * w, 0.0f), packFloats(0.41f * w, h), s, 0, null, 496)
                // The endpoints of this line are reused as the points of the two w calls below, so
                // all three must change together.
                t1.e_2.abstract_(
                    scope, ThemeColors.accent,
                    packFloats(0.2f * w, 0.78f * h), packFloats(w * 0.62f, h * 0.3f),
                    scope.t(2.0f), 0, null, 496,
                )
                t1.e_2.w(scope, ThemeColors.accent, scope.t(3.5f), packFloats(w * 0.62f, h * 0.3f), null, 120)
                t1.e_2.w(scope, colorHighlight, scope.t(3.0f), packFloats(0.2f * w, 0.78f * h), null, 120)
                Unit
            }

            // Always returns null once arg is confirmed to be an Int.
            8 -> {
                arg as Int
                null
            }

            9 -> {
                // The list needs at least two Numbers; toInt truncates fractional values.
                val list = arg as List<*>
                u.q_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }

            10 -> {
                arg as w.v0_2?
                Unit
            }

            11 -> {
                arg as r2.w_2?
                Unit
            }

            12 -> {
                val modifier = arg as j2.v1_2
                ((modifier as u0.u_2).let { instance ->
                    instance.switch_ = false
                    j2.d_2.super_(instance)
                    Unit
                })
                false
            }

            13 -> {
                // This is also true for null, because null is not a u2.n_2.
                val spec = arg as u2.o_2?
                spec !is u2.n_2
            }

            14 -> {
                // Half-open form; new_ = 2 and try_ = 5 give "[2, 5)".
                val range = arg as u2.j_2
                "[${range.new_}, ${range.try_})"
            }

            15 -> {
                val fields = arg as List<*>
                // In each of the four slots, false and null both mean absent; only other values
                // pass through restore. The list needs at least four entries.
                val restore = u2.z_2.catch_.break_ as (Any?) -> Any?
                val first = fields[0]
                val x = if (first == false || first == null) null else restore.invoke(first) as u2.b0_2?
                val second = fields[1]
                val typeChoice = if (second == false || second == null) null else restore.invoke(second) as u2.b0_2?
                val third = fields[2]
                val v0 = if (third == false || third == null) null else restore.invoke(third) as u2.b0_2?
                val fourth = fields[3]
                val v1 = if (fourth != false && fourth != null) restore.invoke(fourth) as u2.b0_2? else null
                u2.h0_2(x, typeChoice, v0, v1)
            }

            16 -> {
                val fields = arg as List<*>
                // Both false and null at index 1 give null rows; anything else must restore to a
                // List.
                val rowsJson = fields[1].takeIf { it != false }?.let { value ->
                    (u2.z_2.new_.break_ as (Any?) -> Any?).invoke(value) as List<*>?
                }
                val keyString = fields[0] as String
                u2.ja_2(rowsJson, keyString)
            }

            17 -> {
                val t = arg as Int
                f3.d_2(t)
            }

            18 -> {
                val parts = arg as List<*>
                f3.i_2(
                    (parts[0] as Number).toFloat(),
                    (parts[1] as Number).toFloat(),
                )
            }

            19 -> {
                val pair = arg as List<*>
                val restore = u2.z_2.extends_.this_
                val first = pair[0]
                // A null slot, or a restore that yields null, throws NullPointerException through
                // !!.
                val firstValue = (if (first != null) restore.invoke(first) as g3.h_2? else null)!!.for_
                val second = pair[1]
                val secondValue = (if (second != null) restore.invoke(second) as g3.h_2? else null)!!.for_
                f3.j_2(firstValue, secondValue)
            }

            20 -> {
                val weight = arg as Int
                y2.n_2(weight)
            }

            21 -> {
                val actions = arg as Float
                f3.l_2(actions)
            }

            22 -> {
                val bounds = arg as List<*>
                // Both bounds must be non-null Ints; a null or a Long throws.
                u2.j0_2(u2.a0_2.new_((bounds[0] as Int?)!!, (bounds[1] as Int?)!!))
            }

            23 -> {
                val fields = arg as List<*>
                val rawColor = fields[0]
                // false maps to r1.n_2.class_ rather than to absent. null leaves color null, which
                // throws below.
                val color: r1.n_2? = if (rawColor != null) {
                    if (rawColor == false) r1.n_2(r1.n_2.class_) else r1.n_2(r1.w_2.try_(rawColor as Int))
                } else null
                val colorValue = color!!.for_
                val rawOffset = fields[1]
                val offset = if (rawOffset != null) u2.z_2.package_.this_.invoke(rawOffset) as q1.o_2? else null
                val offsetValue = offset!!.for_
                r1.k0_2(colorValue, offsetValue, (fields[2] as Float?)!!)
            }

            24 -> {
                val t = arg as Int
                f3.c_2(t)
            }

            25 -> {
                val fields = arg as List<*>
                val text = (fields[0] as String?)!!
                val rawStyle = fields[1]
                // Style is optional: false or null give null.
                val style = if (rawStyle != false && rawStyle != null) {
                    (u2.z_2.class_.break_ as (Any?) -> Any?).invoke(rawStyle) as u2.h0_2?
                } else null
                u2.f_2(text, style)
            }

            26 -> {
                val t = arg as Int
                f3.f_2(t)
            }

            27 -> {
                val t = arg as Int
                f3.e_2(t)
            }

            28 -> {
                val list = arg as List<*>
                // Any false or null token throws through !!. The result keeps the input order and
                // size.
                val restored = list.map { token ->
                    (if (token == false || token == null) null
                    else (u2.z_2.try_.break_ as (Any?) -> Any?).invoke(token) as u2.ly_2?)!!
                }
                restored
            }

            else -> {
                val selector = arg as Int
                y2.i_2(selector)
            }
        }
    }

    // Both arguments are ignored; the instance always uses branch 10, which only checks arg's
    // type.
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, tag: u.g_2?) : this(10)
}
