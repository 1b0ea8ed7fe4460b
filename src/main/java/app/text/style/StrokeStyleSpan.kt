/*
 * Styles text through a Brush: the default brush selects a plain fill, and a StrokeStyle switches
 * the paint to stroking with its width, miter, join, cap and path effect. Any other brush is
 * reported as unsupported and the paint is left as it was.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import draw.canvas.Brush
import draw.canvas.DefaultBrush
import draw.canvas.StrokeStyle
import pool.ErrorReporter

/** A span that applies a [Brush] to the text paint, either as a plain fill or as a [StrokeStyle]. */
class StrokeStyleSpan(val style: Brush) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        when {
            style == DefaultBrush.DEFAULT -> paint.style = Paint.Style.FILL
            style is StrokeStyle -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // Join codes 0, 1 and 2 map to miter, round and bevel, and cap codes to butt,
                // round and square; any other code falls back to the first of each.
                paint.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null path effect clears any effect left on the paint.
                paint.pathEffect = style.pathEffect?.effect
            }
            else -> ErrorReporter.reportUnsupported()
        }
    }
}
