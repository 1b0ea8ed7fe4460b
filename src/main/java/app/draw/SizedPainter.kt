/*
 * Draws a subclass's content into a DrawScope at a requested size, calling the subclass's alpha
 * and color filter hooks only when those values change from the cached ones. It passes the
 * leftover space of the draw context to the canvas transform's setBounds before drawing, and the
 * negated values afterwards.
 */
package app.draw

import app.dragdrop.Wrapper
import app.drawscope.DrawScope
import app.gesture.GestureListener
import app.gesture.Paint2
import app.layout.DataFlag

abstract class SizedPainter {
    var painter: Paint2? = null
    var colorFilter: GestureListener? = null
    var alpha: Float = 1.0f
    var layoutDirection: DataFlag = DataFlag.Ltr

    abstract val size: Long

    abstract fun drawContent(drawScope: DrawScope)

    abstract fun applyAlpha(f: Float)

    abstract fun applyColorFilter(colorFilter: GestureListener?)

    fun draw(drawScope: DrawScope, size: Long, alpha: Float, colorFilter: GestureListener?) {
        val drawContext = drawScope.drawContext
        // The cached alpha and color filter are overwritten only after their hook has run, so an
        // unchanged value never triggers a second call.
        if (this.alpha != alpha) {
            this.applyAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            this.applyColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
        }
        // Sizes are packed as two floats: width in the high 32 bits, height in the low 32 bits
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        // The draw context size minus the requested size. For example, a 100x80 context and a
        // 60x50 request give f = 40 and f2 = 30.
        val f = Float.fromBits((drawContext.packedSize shr 32).toInt()) - width
        val f2 = Float.fromBits((drawContext.packedSize and 0xffffffffL).toInt()) - height
        val wrapper = drawContext.canvas.transform as Wrapper
        wrapper.setBounds(0f, 0f, f, f2)
        // Content is skipped when alpha is zero or below, or when either dimension is not
        // positive. The bounds are still reset afterwards.
        if (alpha > 0.0f) {
            try {
                if (width > 0.0f && height > 0.0f) {
                    this.drawContent(drawScope)
                }
            } catch (th: Throwable) {
                // Resets the bounds before rethrowing, so a failing drawContent leaves the
                // transform as it found it.
                wrapper.setBounds(-0.0f, -0.0f, -f, -f2)
                throw th
            }
        }
        wrapper.setBounds(-0.0f, -0.0f, -f, -f2)
    }
}
