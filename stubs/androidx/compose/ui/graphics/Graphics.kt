// Stand-in for androidx.compose.ui.graphics (source-level names): Color (the packed long of r1.n_2 as a value
// class), shapes, brushes, ImageBitmap, Paint and the enums the callers name. Nothing is drawn.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: ULong) {
    /** The packed long the Java stand-ins take. */
    val packed: Long get() = value.toLong()

    /**
     * Channels are read only as 8-bit sRGB fields here. Compose also decodes colors in other color
     * spaces from half-float fields.
     */
    val alpha: Float get() = ((packed ushr 56) and 0xff).toFloat() / 255f
    val red: Float get() = ((packed ushr 48) and 0xff).toFloat() / 255f
    val green: Float get() = ((packed ushr 40) and 0xff).toFloat() / 255f
    val blue: Float get() = ((packed ushr 32) and 0xff).toFloat() / 255f

    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue): Color =
        Color(red, green, blue, alpha)

    companion object {
        val Black = Color(0xFF000000)
        val DarkGray = Color(0xFF444444)
        val Gray = Color(0xFF888888)
        val LightGray = Color(0xFFCCCCCC)
        val White = Color(0xFFFFFFFF)
        val Red = Color(0xFFFF0000)
        val Green = Color(0xFF00FF00)
        val Blue = Color(0xFF0000FF)
        val Yellow = Color(0xFFFFFF00)
        val Cyan = Color(0xFF00FFFF)
        val Magenta = Color(0xFFFF00FF)
        val Transparent = Color(0x00000000)
        val Unspecified = Color(r1.n_2.class_.toULong())
    }
}

fun Color(color: Long): Color = Color(r1.w_2.case_(color).toULong())
fun Color(color: Int): Color = Color(r1.w_2.try_(color).toULong())
fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color {
    fun c(f: Float) = (f.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
    return Color(r1.w_2.try_((c(alpha) shl 24) or (c(red) shl 16) or (c(green) shl 8) or c(blue)).toULong())
}
/**
 * Components are not masked here, so a value outside 0..255 spills into the next channel; 256 for
 * blue sets the low green bit. Compose masks each with 0xFF.
 */
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color =
    Color(r1.w_2.try_((alpha shl 24) or (red shl 16) or (green shl 8) or blue).toULong())

fun Color.toArgb(): Int = r1.w_2.continue_(packed)
fun lerp(start: Color, stop: Color, fraction: Float): Color = Color(r1.w_2.return_(start.packed, stop.packed, fraction).toULong())
val Color.isSpecified: Boolean get() = packed != r1.n_2.class_

typealias Shape = r1.h0_2
val RectangleShape: Shape get() = r1.w_2.new_

fun interface ColorProducer {
    operator fun invoke(): Color
}

open class Brush
class SolidColor(val value: Color) : Brush()

enum class StrokeCap { Butt, Round, Square }
enum class StrokeJoin { Miter, Round, Bevel }
enum class PaintingStyle { Fill, Stroke }

/** An image bitmap: the Android bitmap it wraps. */
open class ImageBitmap(@JvmField val bitmap: android.graphics.Bitmap) {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
}

fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap = app.graphics.Gesture(this)
fun ImageBitmap.asAndroidBitmap(): android.graphics.Bitmap = bitmap

class Paint {
    var color: Color = Color.Black
    var strokeWidth: Float = 0f
    var style: PaintingStyle = PaintingStyle.Fill
    var strokeCap: StrokeCap = StrokeCap.Butt
    var alpha: Float = 1f
    var isAntiAlias: Boolean = true
}

/** A drawing surface over an Android canvas. */
class Canvas(val nativeCanvas: android.graphics.Canvas) {
    constructor(image: ImageBitmap) : this(android.graphics.Canvas(image.bitmap))
}

class PathEffect(val nativePathEffect: android.graphics.PathEffect)
fun android.graphics.PathEffect.asComposePathEffect(): PathEffect = PathEffect(this)
