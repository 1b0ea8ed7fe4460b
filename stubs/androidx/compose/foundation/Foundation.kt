// Stand-in for androidx.compose.foundation (source-level names): background, border, clickable (keeps its lambda
// for a run to press), combinedClickable, scroll, Canvas and Image (nodes), BorderStroke. Nothing is drawn.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.emitNode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

@RequiresOptIn
annotation class ExperimentalFoundationApi

enum class MutatePriority { Default, UserInput, PreventUserInput }

class BorderStroke(val width: Dp, val brush: Brush) {
    constructor(width: Dp, color: Color) : this(width, androidx.compose.ui.graphics.SolidColor(color))
}

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = m.h_2.this_(this, color.packed, shape)
/**
 * The shape and alpha arguments are ignored in this stub, whereas Compose clips the brush to the
 * shape and applies the alpha.
 */
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier = m.h_2.goto_(this, brush)
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = m.h_2.catch_(this, width.value, color.packed, shape)
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = m.h_2.class_(this, border.width.value, border.brush, shape)

fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Any? = null,
    onClick: () -> Unit,
): Modifier = m.ClickableElement.on(this, onClick, null, enabled)

fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Any?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Any? = null,
    onClick: () -> Unit,
): Modifier = m.ClickableElement.on(this, onClick, null, enabled)

/**
 * onDoubleClick and both labels are dropped here, so a double tap fires no callback, unlike
 * Compose.
 */
fun Modifier.combinedClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Any? = null,
    onLongClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = m.ClickableElement.on(this, onClick, onLongClick, enabled)

fun rememberScrollState(initial: Int = 0): m.u1_2 = androidx.compose.runtime.remember { m.u1_2(initial) }
fun Modifier.verticalScroll(state: m.u1_2, enabled: Boolean = true): Modifier = m.h_2.throws_(this, state)
fun Modifier.horizontalScroll(state: m.u1_2, enabled: Boolean = true): Modifier = k1.Element.on(this, "horizontalScroll", state)

/** Canvas: a node; onDraw never runs (nothing draws). */
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) = emitNode(k1.Element.on(modifier, "drawBehind", onDraw), null)

/**
 * Alignment, contentScale, alpha and colorFilter are ignored; only the painter and description
 * reach the node.
 */
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center,
    contentScale: Any? = null,
    alpha: Float = 1f,
    colorFilter: Any? = null,
) = emitNode(modifier, null, { it.image = painter; it.contentDescription = contentDescription })

fun Image(
    bitmap: androidx.compose.ui.graphics.ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center,
    contentScale: Any? = null,
    alpha: Float = 1f,
    colorFilter: Any? = null,
) = emitNode(modifier, null, { it.image = bitmap; it.contentDescription = contentDescription })
