// Stand-in for androidx.compose.ui.unit (source-level names): Dp, TextUnit (sp), IntOffset, IntSize, Density,
// LayoutDirection. Plain values; nothing is laid out with them.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun times(other: Int) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)
    operator fun div(other: Int) = Dp(value / other)
    operator fun div(other: Dp) = value / other.value
    operator fun unaryMinus() = Dp(-value)
    override fun compareTo(other: Dp) = value.compareTo(other.value)
    /**
     * Unspecified prints as NaN.dp here; Compose prints Dp.Unspecified.
     */
    override fun toString() = "$value.dp"

    companion object {
        val Hairline = Dp(0f)
        val Unspecified = Dp(Float.NaN)
        val Infinity = Dp(Float.POSITIVE_INFINITY)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())
operator fun Int.times(other: Dp) = Dp(this * other.value)
operator fun Float.times(other: Dp) = Dp(this * other.value)
fun max(a: Dp, b: Dp) = if (a.value >= b.value) a else b
fun min(a: Dp, b: Dp) = if (a.value <= b.value) a else b
fun Dp.coerceAtLeast(minimum: Dp) = max(this, minimum)
fun Dp.coerceIn(minimum: Dp, maximum: Dp) = min(max(this, minimum), maximum)

/** A font size in sp (the stand-in keeps sp only). */
@JvmInline
value class TextUnit(val value: Float) {
    operator fun times(other: Float) = TextUnit(value * other)
    operator fun div(other: Float) = TextUnit(value / other)
    val isSpecified: Boolean get() = !value.isNaN()

    companion object {
        val Unspecified = TextUnit(Float.NaN)
    }
}

val Int.sp: TextUnit get() = TextUnit(toFloat())
val Float.sp: TextUnit get() = TextUnit(this)
val Double.sp: TextUnit get() = TextUnit(toFloat())

/** The packed TextUnit the Java stand-ins take (sp in the low bits, as a float's bits; 0 when unspecified). */
internal fun TextUnit.packed(): Long = if (value.isNaN()) 0L else (0x100000000L or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL))

/**
 * IntOffset and IntSize keep the default value-class toString here, not Compose's (x, y) and width
 * x height forms.
 */
@JvmInline
value class IntOffset(val packedValue: Long) {
    constructor(x: Int, y: Int) : this((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
    val x: Int get() = (packedValue shr 32).toInt()
    val y: Int get() = packedValue.toInt()
    operator fun plus(other: IntOffset) = IntOffset(x + other.x, y + other.y)
    operator fun minus(other: IntOffset) = IntOffset(x - other.x, y - other.y)

    companion object {
        val Zero = IntOffset(0, 0)
    }
}

@JvmInline
value class IntSize(val packedValue: Long) {
    constructor(width: Int, height: Int) : this((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
    val width: Int get() = (packedValue shr 32).toInt()
    val height: Int get() = packedValue.toInt()

    companion object {
        val Zero = IntSize(0, 0)
    }
}

/** Density (a twin of g3.v_2) with the conversions its source-level users call inside with(density) { }. */
interface Density : g3.v_2 {
    val density: Float get() = for_()
    val fontScale: Float get() = l()
    fun Dp.toPx(): Float = d(value)
    fun Dp.roundToPx(): Int = E(value)
    fun Dp.toSp(): TextUnit = TextUnit(value / l())
    fun Float.toDp(): Dp = Dp(t(this))
    fun Int.toDp(): Dp = Dp(a(this))
    fun TextUnit.toPx(): Float = value * l() * for_()
    fun TextUnit.toDp(): Dp = Dp(value * l())
    fun Float.toSp(): TextUnit = TextUnit(this / (for_() * l()))
}

fun Density(density: Float, fontScale: Float = 1f): Density = g3.Density(density, fontScale)

typealias LayoutDirection = g3.f_2
