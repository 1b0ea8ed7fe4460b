package anim

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.coroutines.flow.UnaryFunction

/**
 * The magnetometer card's health bar (drawBehind): the bar filled in the animated health colour, its alpha the
 * pulse value (1 when not pulsing).
 */
class PulseRingDraw(@JvmField val spark: Float, @JvmField val color: w0.s2_2<*>) : UnaryFunction {
    override fun invoke(arg1: Any?): Any {
        (arg1 as DrawScope).drawRect(Color((color.value as Long).toULong()), alpha = spark)
        return Unit
    }
}
