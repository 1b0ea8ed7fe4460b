package lambdas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import app.coroutines.flow.UnaryFunction

/**
 * Draw lambdas over one animated state, chosen by kind (for now: the needle is also app.ui.components.SliderStateLambda
 * 5, still out; this class goes when that one comes in). 5: the magnetometer card's heading needle, turned by the
 * animated angle (degrees; the card animates the negated heading): a north half in red and a south half in white.
 */
class StateLambda(@JvmField val state: w0.s2_2<*>, @JvmField val kind: Int) : UnaryFunction {
    override fun invoke(arg1: Any?): Any {
        when (kind) {
            5 -> {
                val scope = arg1 as DrawScope
                val angle = (state.value as Number).toFloat()
                scope.rotate(angle) {
                    val c = center
                    val half = size.minDimension / 2f
                    drawLine(Color(0xFFFF4444L), c, Offset(c.x, c.y - half), strokeWidth = 3f)
                    drawLine(Color(0xFFFFFFFFL), c, Offset(c.x, c.y + half), strokeWidth = 3f)
                }
            }
            else -> throw IllegalStateException("StateLambda kind $kind")
        }
        return Unit
    }
}
