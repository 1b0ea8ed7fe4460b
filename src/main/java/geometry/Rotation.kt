package geometry

import kotlin.math.cos
import kotlin.math.sin

/** Rotation of a point (x, y) about the origin by [angle] radians. */
object Rotation {
    @JvmStatic
    fun rotateX(x: Double, y: Double, angle: Float): Double = x * cos(angle.toDouble()) - y * sin(angle.toDouble())

    @JvmStatic
    fun rotateY(x: Double, y: Double, angle: Float): Double = x * sin(angle.toDouble()) + y * cos(angle.toDouble())
}
