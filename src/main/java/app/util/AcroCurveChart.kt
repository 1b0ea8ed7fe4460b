@file:JvmMultifileClass
@file:JvmName("ComposeUtilsKt")

package app.util

import app.drawing.AcroCurve
import app.drawing.AcroCurves
import app.drawing.ShadowDrawer
import app.drawing.ShadowDrawerFactory
import com.seldetec.drtview.data.parameter.ParameterMetaData

// The rate (DRTQ) screen's curve chart, its number format, expand icon and metadata step clamp, moved out of
// ComposeUtilsKt.kt (same facade class) so they build while the library code there is still left out.

var expandMoreIcon: x1.ba_2? = null

val getExpandMoreIcon: x1.ba_2
    get() {
        val cachedIcon = expandMoreIcon
        if (cachedIcon != null) {
            return cachedIcon
        }
        // Built once on first access and kept in a top-level var. Two threads reading it first at
        // the same time may each build one, and the last assignment wins.
        val imageVectorBuilder = x1.ly_2("Filled.ExpandMore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = x1.c0_2.for_
        val brush = r1.n0(r1.n_2.new_)
        x1.ly_2.case_(
            imageVectorBuilder,
            ArrayList<Any?>(32).apply {
                add(x1.g_2(16.59f, 8.59f))
                add(x1.f_2(12.0f, 13.17f))
                add(x1.f_2(7.41f, 8.59f))
                add(x1.f_2(6.0f, 10.0f))
                add(x1.p_2(6.0f, 6.0f))
                add(x1.p_2(6.0f, -6.0f))
                add(x1.b.try_)
            },
            brush
        )
        val imageVector = imageVectorBuilder.else_()
        expandMoreIcon = imageVector
        return imageVector
    }

fun drawWavePath(drawScope: t1.e_2, acroCurve: AcroCurve, length: Long, f: Float, strokeStyle: t1.ne?) {
    val width = Float.fromBits(
        (drawScope.case_() shr 32).toInt()
    )
    val height = Float.fromBits(
        (drawScope.case_() and 0xffffffffL).toInt()
    )
    val path = r1.d_2.for_()
    // 97 points cover the input range -1..1 in steps of 2/96. At i = 48 the input is 0 and the
    // point lands at width / 2.
    for (i in 0..96) {
        val input = (i * 2.0f) / 96 + -1.0f
        val output = AcroCurves.acroCurve(
            input,
            acroCurve.rateMax,
            acroCurve.expo,
            acroCurve.superExpo,
            acroCurve.deadzone
        )
        val pointX = (input + 1.0f) / 2.0f * width
        val halfHeight = height / 2.0f
        // Output is divided by f, so output == f reaches the top edge, 0 sits on the middle line
        // and -f reaches the bottom.
        val pointY = halfHeight - ((output / f) * halfHeight)
        if (i == 0) {
            path.this_(pointX, pointY)
        } else {
            path.goto_(pointX, pointY)
        }
    }
    t1.e_2.n(drawScope, path, length, strokeStyle, 52)
}

fun drawComposableContent(acroCurve: AcroCurve, jLong: Long, jLong2: Long, jLong3: Long, modifier2: k1.k_2, acroCurve2: AcroCurve?, jLong4: Long, colorRes2: Float?, jLong5: Long, f: Float, composer: w0.i_2, i2: Int) {
    composer.u(968245933)
    // Each parameter gets a 3-bit changed field. A set bit (4, 16384, ...) means changed, and the
    // lower value of each pair means unchanged.
    val dirty = i2 or (if (composer.break_(acroCurve)) 4 else 2) or (if (composer.break_(modifier2)) 16384 else 8192) or (if (composer.break_(acroCurve2)) 131072 else 65536) or (if (composer.break_(colorRes2)) 8388608 else 4194304) or (if (composer.else_(f)) 536870912 else 268435456)
    // The 0x12492493 mask test skips the body when no parameter is marked changed and the composer
    // allows skipping.
    if (composer.j(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        composer.o()
        if ((i2 and 1) != 0 && !composer.strictfp_()) {
            composer.m()
        }
        composer.return_()
        val canvasModifier = modifier2.else_(s.o1_2.try_)
        // Non-short-circuit "or" keeps every change check recorded in the composer
        val invalid = ((dirty and 0xe) == 4) or ((0x70000 and dirty) == 131072) or
            (((0x70000000 and dirty) xor 0x30000000) > 536870912 && composer.else_(f) || (dirty and 0x30000000) == 536870912) or
            ((dirty and 0x1c00000) == 8388608) or composer.break_(jLong) or composer.break_(jLong2) or
            composer.break_(jLong3) or composer.break_(jLong4) or composer.break_(jLong5)
        var remembered = composer.g()
        // The drawer is rebuilt only when an input it captures changed or nothing is remembered
        // yet. Otherwise the remembered instance is reused.
        if (invalid || remembered === w0.d_2.for_) {
            val drawer = ShadowDrawer(acroCurve2, acroCurve, jLong3, jLong2, f, jLong, jLong4, colorRes2, jLong5)
            composer.C(drawer)
            remembered = drawer
        }
        m.h_2.new_(canvasModifier, remembered as db.d_2, composer, 0)
    } else {
        composer.m()
    }
    val scopeUpdateScope = composer.throws_()
    if (scopeUpdateScope != null) {
        // Registers the lambda that reruns this function with the same arguments on recomposition.
        scopeUpdateScope.case_ = ShadowDrawerFactory(acroCurve, jLong, jLong2, jLong3, modifier2 as app.layout.Modifier2, acroCurve2, jLong4, colorRes2, jLong5, f, i2)
    }
}

fun toFixedString(f: Float, i: Int): String {
    // i <= 0 gives a whole number with no decimal point. Math.rint rounds halves to the even
    // neighbour, so 2.5 gives "2".
    if (i <= 0) {
        return Math.rint(f.toDouble()).toFloat().toInt().toString()
    }
    var d = 1.0
    var counter = 0
    while (counter < i) {
        d *= 10.0
        counter = counter + 1
    }
    // Scales by 10^i and rounds half-to-even. With f = 3.14159 and i = 2 this gives 314.
    val rounded = Math.rint(f * d).toLong()
    val digits = mb.f_2.D(i + 1, Math.abs(rounded).toString())
    val sb = StringBuilder()
    sb.append(if (rounded < 0) "-" else "")
    sb.append(mb.f_2.s(i, digits))
    sb.append(".")
    sb.append(mb.f_2.U(i, digits))
    return sb.toString()
}

/**
 * Without both min and max the value comes back untouched. INT32 parameters use a step of 1. A
 * missing or non-positive increment skips snapping and only passes f through super_ with the
 * bounds.
 */
fun clampToStepRange(parameterMetaData: ParameterMetaData, f: Float): Float {
    val minValue = parameterMetaData.min
    if (minValue != null) {
        val maxValue = parameterMetaData.max
        if (maxValue != null) {
            val step = if (parameterMetaData.type == "INT32") {
                1.0f
            } else if (parameterMetaData.increment != null && parameterMetaData.increment!! > 0.0f) {
                parameterMetaData.increment!!
            } else {
                return ju.o_2.super_(f, minValue, maxValue)
            }
            // Snaps to the grid anchored at min. With min 0, step 0.5 and f 3.3: 6.6 rounds to 7,
            // giving 3.5. Math.rint sends exact halves to the even multiple.
            return ju.o_2.super_(Math.rint(((f - minValue) / step).toDouble()).toFloat() * step + minValue, minValue, maxValue)
        }
    }
    return f
}
