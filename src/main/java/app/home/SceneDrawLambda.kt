package app.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.coroutines.flow.UnaryFunction

/**
 * The guide's placeholder pictures when the app ships no scene image; 0: the flight scene (sky over ground with the
 * horizon between), 1: the picture-in-picture view (a darker camera frame with its ground band).
 */
class SceneDrawLambda(@JvmField val kind: Int) : UnaryFunction {
    override fun invoke(arg1: Any?): Any {
        val scope = arg1 as DrawScope
        val horizon = scope.size.height * 0.55f
        when (kind) {
            0 -> {
                scope.drawRect(color(HomeScreenKt3.SLATE_BLUE), size = Size(scope.size.width, horizon))
                scope.drawRect(color(HomeScreenKt3.OLIVE_GRAY), Offset(0f, horizon), Size(scope.size.width, scope.size.height - horizon))
                scope.drawLine(color(HomeScreenKt3.PALE_SLATE), Offset(0f, horizon), Offset(scope.size.width, horizon), 2f)
            }
            1 -> {
                scope.drawRect(color(HomeScreenKt3.DARK_SLATE))
                scope.drawRect(color(HomeScreenKt3.DARK_OLIVE), Offset(0f, horizon), Size(scope.size.width, scope.size.height - horizon))
                scope.drawLine(color(HomeScreenKt3.STEEL_GRAY), Offset(0f, horizon), Offset(scope.size.width, horizon), 1f)
            }
            else -> throw IllegalStateException("SceneDrawLambda kind $kind")
        }
        return Unit
    }

    private fun color(packed: Long) = Color(packed.toULong())
}
