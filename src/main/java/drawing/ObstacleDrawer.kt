package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.coroutines.flow.UnaryFunction
import app.home.HomeScreenKt3

/**
 * Draw blocks without captures; 29: the guide's obstacle indicator strip: a translucent track with the clear
 * middle band in green.
 */
class ObstacleDrawer(@JvmField val kind: Int) : UnaryFunction {
    override fun invoke(arg1: Any?): Any {
        if (kind != 29) throw IllegalStateException("ObstacleDrawer kind $kind")
        val scope = arg1 as DrawScope
        val w = scope.size.width
        scope.drawRect(Color(HomeScreenKt3.TRANSLUCENT_WHITE.toULong()))
        scope.drawRect(Color(HomeScreenKt3.LIGHT_GREEN.toULong()), Offset(w / 3f, 0f), Size(w / 3f, scope.size.height))
        return Unit
    }
}
