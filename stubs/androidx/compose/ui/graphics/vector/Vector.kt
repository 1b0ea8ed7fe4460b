// Stand-in for androidx.compose.ui.graphics.vector (source-level names): ImageVector (a twin of x1.ba_2: a name
// and kept paths, never drawn), its Builder (a twin of x1.ly_2), PathBuilder (a twin of ac.o_2 through
// pathdsl.VectorPathBuilder), PathNode (x1.PathNode and its kinds), rememberVectorPainter.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class ImageVector(name: String, val defaultWidth: Dp = Dp(24f), val defaultHeight: Dp = Dp(24f)) : x1.ba_2(name) {
    class Builder(
        name: String = "",
        val defaultWidth: Dp = Dp(24f),
        val defaultHeight: Dp = Dp(24f),
        viewportWidth: Float = 24f,
        viewportHeight: Float = 24f,
        tintColor: Color = Color.Unspecified,
        tintBlendMode: Int = 5,
        autoMirror: Boolean = false,
    ) : x1.ly_2(name, defaultWidth.value, defaultHeight.value, viewportWidth, viewportHeight, tintColor.packed, tintBlendMode, autoMirror, 0) {
        fun addPath(
            pathData: List<Any?>,
            pathFillType: Int = 0,
            name: String = "",
            fill: Brush? = null,
            fillAlpha: Float = 1f,
            stroke: Brush? = null,
            strokeAlpha: Float = 1f,
            strokeLineWidth: Float = 0f,
            strokeLineCap: Any? = null,
            strokeLineJoin: Any? = null,
            strokeLineMiter: Float = 4f,
        ): Builder {
            case_(this, pathData, fill)
            return this
        }

        fun build(): ImageVector = ImageVector(name, defaultWidth, defaultHeight)
    }
}

/** PathNode under its source-level name: a twin (subclass) of x1.PathNode, with its kinds nested. */
sealed class PathNode(kind: String, vararg args: Float) : x1.PathNode(kind, *args) {
    class MoveTo(val x: Float, val y: Float) : PathNode("MoveTo", x, y)
    class LineTo(val x: Float, val y: Float) : PathNode("LineTo", x, y)
    class RelativeLineTo(val dx: Float, val dy: Float) : PathNode("RelativeLineTo", dx, dy)
    class HorizontalTo(val x: Float) : PathNode("HorizontalTo", x)
    class VerticalTo(val y: Float) : PathNode("VerticalTo", y)
    class CurveTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float) :
        PathNode("CurveTo", x1, y1, x2, y2, x3, y3)
    object Close : PathNode("Close")
}

class PathBuilder : pathdsl.VectorPathBuilder(32)

/** The painter of an image vector (it paints nothing). */
class VectorPainter(val image: x1.ba_2) : w1.o_2()

fun rememberVectorPainter(image: ImageVector): VectorPainter = VectorPainter(image)
