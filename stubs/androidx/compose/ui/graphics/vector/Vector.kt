// Stand-in for androidx.compose.ui.graphics.vector (source-level names): ImageVector (x1.ba_2, built with a
// name and kept paths, never drawn), its PathBuilder and path nodes, rememberVectorPainter.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.unit.Dp

class ImageVector(name: String, val defaultWidth: Dp = Dp(24f), val defaultHeight: Dp = Dp(24f)) : x1.ba_2(name) {
    class Builder(
        private val name: String = "",
        private val defaultWidth: Dp = Dp(24f),
        private val defaultHeight: Dp = Dp(24f),
        viewportWidth: Float = 24f,
        viewportHeight: Float = 24f,
    ) {
        val paths = ArrayList<List<PathNode>>()

        fun addPath(pathData: List<PathNode>, vararg style: Any?): Builder {
            paths.add(pathData)
            return this
        }

        fun build(): ImageVector = ImageVector(name, defaultWidth, defaultHeight)
    }
}

sealed class PathNode {
    data class MoveTo(val x: Float, val y: Float) : PathNode()
    data class LineTo(val x: Float, val y: Float) : PathNode()
    data class RelativeLineTo(val dx: Float, val dy: Float) : PathNode()
    data class HorizontalTo(val x: Float) : PathNode()
    data class VerticalTo(val y: Float) : PathNode()
    data class CurveTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float) : PathNode()
    object Close : PathNode()
}

class PathBuilder {
    val nodes = ArrayList<PathNode>()
    fun moveTo(x: Float, y: Float) = apply { nodes.add(PathNode.MoveTo(x, y)) }
    fun lineTo(x: Float, y: Float) = apply { nodes.add(PathNode.LineTo(x, y)) }
    fun lineToRelative(dx: Float, dy: Float) = apply { nodes.add(PathNode.RelativeLineTo(dx, dy)) }
    fun horizontalLineTo(x: Float) = apply { nodes.add(PathNode.HorizontalTo(x)) }
    fun verticalLineTo(y: Float) = apply { nodes.add(PathNode.VerticalTo(y)) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        apply { nodes.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }
    fun close() = apply { nodes.add(PathNode.Close) }
}

/** The painter of an image vector (it paints nothing). */
class VectorPainter(val image: ImageVector) : w1.o_2()

fun rememberVectorPainter(image: ImageVector): VectorPainter = VectorPainter(image)
