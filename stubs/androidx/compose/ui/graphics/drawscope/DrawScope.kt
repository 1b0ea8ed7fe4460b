// Stand-in for androidx.compose.ui.graphics.drawscope (source-level names): the DrawScope that draw lambdas
// receive (none runs here: Canvas and drawBehind never draw) and its draw styles.
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

sealed class DrawStyle
object Fill : DrawStyle()
class Stroke(val width: Float = 0f, val miter: Float = 4f, val cap: StrokeCap = StrokeCap.Butt, val join: Any? = null, val pathEffect: Any? = null) : DrawStyle()

interface DrawScope : androidx.compose.ui.unit.Density {
    val size: Size
    val center: Offset get() = size.center
    /**
     * Every draw call has an empty body here; Compose draws onto the scope's canvas.
     */
    fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float = 0f, cap: StrokeCap = StrokeCap.Butt, pathEffect: Any? = null, alpha: Float = 1f) {}
    fun drawCircle(color: Color, radius: Float = size.minDimension / 2f, center: Offset = this.center, alpha: Float = 1f, style: DrawStyle = Fill) {}
    fun drawRect(color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill) {}
    fun drawRoundRect(color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, cornerRadius: Any? = null, style: DrawStyle = Fill, alpha: Float = 1f) {}
    fun drawArc(color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill) {}
    fun drawPath(path: Any, color: Color, alpha: Float = 1f, style: DrawStyle = Fill) {}
    fun drawImage(image: androidx.compose.ui.graphics.ImageBitmap, topLeft: Offset = Offset.Zero, alpha: Float = 1f) {}
}

/**
 * These run the block with no transform, unlike Compose, which translates, rotates or scales the
 * drawing inside the block.
 */
inline fun DrawScope.translate(left: Float = 0f, top: Float = 0f, block: DrawScope.() -> Unit) = block()
inline fun DrawScope.rotate(degrees: Float, pivot: Offset = center, block: DrawScope.() -> Unit) = block()
inline fun DrawScope.scale(scale: Float, pivot: Offset = center, block: DrawScope.() -> Unit) = block()
