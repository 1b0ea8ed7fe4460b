// Stand-in for androidx.compose.ui.draw (source-level names): alpha, clip, clipToBounds, rotate, scale, shadow,
// drawBehind, drawWithContent (kept elements; nothing is drawn).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope

fun Modifier.alpha(alpha: Float): Modifier = o1.ja_2.for_(this, alpha)
fun Modifier.clip(shape: Shape): Modifier = o1.ja_2.new_(this, shape)
fun Modifier.clipToBounds(): Modifier = o1.ja_2.try_(this)
fun Modifier.rotate(degrees: Float): Modifier = o1.ja_2.break_(this, degrees)
fun Modifier.scale(scale: Float): Modifier = k1.Element.on(this, "scale", scale)
fun Modifier.drawBehind(onDraw: DrawScope.() -> Unit): Modifier = o1.ja_2.else_(this, onDraw)
fun Modifier.drawWithContent(onDraw: Any): Modifier = o1.ja_2.goto_(this, onDraw)
fun Modifier.shadow(elevation: androidx.compose.ui.unit.Dp, shape: Shape = androidx.compose.ui.graphics.RectangleShape): Modifier =
    k1.Element.on(this, "shadow", elevation.value, shape)
