/*
 * Caches the last text style values applied to an Android TextPaint and pushes each value to the
 * paint only when it differs from the cached one, so repeating an equal style leaves the paint
 * untouched. A plain color clears any cached image brush, size and shader. An image brush builds
 * derived shader state that is reused until the brush or size changes. Stroke settings, blend mode
 * and brush shaders go to a lazily created Paint2 from getStrokePaint. A null style, shadow or
 * decoration is ignored rather than clearing the current one.
 */
package app.render

import android.graphics.Paint
import android.text.TextPaint
import app.compose2.ShaderHolder
import app.compose2.deriveState
import draw.canvas.Brush
import app.util.ColorMath
import app.util.ColorUtils
import app.util.ComposeUtilsKt
import draw.canvas.DefaultBrush
import app.util.Dimensions
import pool.ErrorReporter
import app.util.Image
import app.util.ImageBrush
import app.util.OutcomeStatus
import app.util.Paint2
import app.util.SolidBrush
import draw.canvas.StrokeStyle
import app.util.TextDecoration

internal class StyledTextPaint(flags: Int) : TextPaint(flags) {

    private var textColor: ColorUtils? = null
    private var shaderHolder: ShaderHolder? = null
    private var brushSource: Image? = null
    private var shaderColor: Dimensions? = null
    private var drawStyle: Brush? = null
    private var shadow: OutcomeStatus? = null
    private var textDecoration: TextDecoration? = null
    private var blendMode: Int = 0
    private var strokePaint: Paint2? = null

    /**
     * Color and shader exclude each other here: a new specified color drops the cached brush, size
     * and shader state and removes the paint's shader so that the plain color is what draws.
     */
    fun setColorLong(textColorLong: Long) {
        val currentRef = textColor
        // 16L marks an unspecified color
        if ((currentRef == null || !ColorUtils.equals(currentRef.value, textColorLong)) && textColorLong != 16L) {
            textColor = ColorUtils(textColorLong)
            color = ColorMath.toArgb(textColorLong)
            shaderHolder = null
            brushSource = null
            shaderColor = null
            setShader(null) // cancel the ShaderBrush
        }
    }

    /**
     * The default brush switches the paint to fill, a StrokeStyle copies its settings onto the
     * stroke paint, and any other type is only reported.
     */
    fun setStrokeStyle(newStyle: Brush?) {
        if (newStyle == null) return
        if (this.drawStyle != newStyle) {
            this.drawStyle = newStyle
            if (newStyle == DefaultBrush.DEFAULT) {
                style = Paint.Style.FILL
            } else if (newStyle is StrokeStyle) {
                getStrokePaint().strokeCap = 1
                getStrokePaint().setPathEffect(newStyle.value)
                getStrokePaint().frameworkPaint.strokeMiter = newStyle.width
                getStrokePaint().strokeJoin = newStyle.join
                getStrokePaint().strokeDash = newStyle.dash
                getStrokePaint().strokeAlign = newStyle.align
            } else {
                ErrorReporter.reportUnexpected()
            }
        }
    }

    /**
     * The Paint2 wrapping this paint is created on first use and then kept, so all later calls
     * share one instance.
     */
    fun getStrokePaint(): Paint2 {
        val paint = strokePaint
        if (paint != null) return paint
        return Paint2(this).also { strokePaint = it }
    }

    fun setShadow(newShadow: OutcomeStatus?) {
        if (newShadow == null) return
        if (shadow != newShadow) {
            shadow = newShadow
            if (newShadow == OutcomeStatus.DEFAULT) {
                clearShadowLayer()
            } else {
                val p1 = shadow!!
                val p2 = p1.radius
                // Android's setShadowLayer removes the shadow when the radius is 0, so a zero
                // radius is replaced by the smallest positive float to keep the shadow drawn.
                val p3 = if (p2 == 0.0f) Float.MIN_VALUE else p2
                val p4 = p1.dx
                // dx packs two floats: its high 32 bits give the x offset and its low 32 bits give
                // the y offset.
                val p5 = Float.intBitsToFloat((p4 shr 32).toInt())
                val p6 = Float.intBitsToFloat((shadow!!.dx and 0xFFFFFFFFL).toInt())
                setShadowLayer(p3, p5, p6, ColorMath.toArgb(shadow!!.color))
            }
        }
    }

    fun setBlendMode(newBlendMode: Int) {
        // An unchanged mode returns early, which also avoids creating the stroke paint.
        if (newBlendMode == this.blendMode) return
        getStrokePaint().blendMode = newBlendMode
        this.blendMode = newBlendMode
    }

    fun setTextDecoration(newTextDecoration: TextDecoration?) {
        if (newTextDecoration == null) return
        if (textDecoration != newTextDecoration) {
            textDecoration = newTextDecoration
            // Bit 1 of the mask turns on underline and bit 2 turns on strike-through; for example,
            // mask 3 enables both and mask 2 enables only strike-through.
            isUnderlineText = (newTextDecoration.mask or 1) == newTextDecoration.mask
            val btwValue = textDecoration!!.mask
            isStrikeThruText = (btwValue or 2) == btwValue
        }
    }

    fun setBrush(brush: Image?, size: Long, alpha: Float) {
        when (brush) {
            null -> {
                shaderHolder = null
                brushSource = null
                shaderColor = null
                setShader(null)
            }

            is SolidBrush -> {
                // A solid brush combines alpha with its color through scaleDimension and then goes
                // through setColorLong, which also drops any image shader.
                val colorWithAlpha = ComposeUtilsKt.scaleDimension(alpha, brush.color)
                setColorLong(colorWithAlpha)
            }

            is ImageBrush -> {
                // Shader state is rebuilt only when the brush or the size differs from the cached
                // ones; an unspecified size leaves the old cache in place, so an earlier shader is
                // reused or stays null.
                if (brushSource != brush || shaderColor == null || !Dimensions.equals(shaderColor!!.value, size)) {
                    // 0x7FC000007FC00000: both dimensions NaN, i.e. an unspecified size
                    if (size != 9205357640488583168L) {
                        brushSource = brush
                        shaderColor = size.let(::Dimensions)
                        shaderHolder = deriveState(ServiceHealth(brush, size))
                    }
                }
                getStrokePaint().setShader(shaderHolder?.value)
                // Clearing textColor means a later setColorLong with any specified color is not
                // skipped as equal to the old one.
                textColor = null
                SettingsStateHolder.applyPaint(this, alpha)
            }

            else -> ErrorReporter.reportUnexpected()
        }
    }
}
