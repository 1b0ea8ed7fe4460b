// Stand-in for androidx.compose.ui.layout (source-level names): Layout (a node holding its measure policy; the
// policy never runs here), MeasurePolicy and its scope names, ContentScale.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.emitNode

typealias MeasurePolicy = h2.l0_2
typealias MeasureScope = h2.n0
typealias Measurable = h2.k0_2
typealias Placeable = h2.a1_2
typealias MeasureResult = h2.m0_2

/** Constraints: min/max width and height packed 16 bits each (0xFFFF = unbounded). */
@JvmInline
value class Constraints(val value: Long) {
    private fun part(shift: Int): Int = ((value ushr shift) and 0xFFFF).toInt().let { if (it == 0xFFFF) Int.MAX_VALUE else it }
    val minWidth: Int get() = part(48)
    val maxWidth: Int get() = part(32)
    val minHeight: Int get() = part(16)
    val maxHeight: Int get() = part(0)
    val hasBoundedWidth: Boolean get() = maxWidth != Int.MAX_VALUE
    val hasBoundedHeight: Boolean get() = maxHeight != Int.MAX_VALUE

    companion object {
        fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints {
            fun f(v: Int) = (if (v == Int.MAX_VALUE) 0xFFFF else v.coerceIn(0, 0xFFFE)).toLong()
            return Constraints((f(minWidth) shl 48) or (f(maxWidth) shl 32) or (f(minHeight) shl 16) or f(maxHeight))
        }
    }
}

fun Constraints(minWidth: Int = 0, maxWidth: Int = Int.MAX_VALUE, minHeight: Int = 0, maxHeight: Int = Int.MAX_VALUE) =
    Constraints.pack(minWidth, maxWidth, minHeight, maxHeight)

/** MeasurePolicy { measurables, constraints -> ... } with MeasureScope as receiver. */
@Suppress("UNCHECKED_CAST")
fun MeasurePolicy(block: MeasureScope.(List<Measurable>, Constraints) -> MeasureResult): MeasurePolicy =
    h2.l0_2 { scope, measurables, constraints -> scope.block(measurables as List<Measurable>, Constraints(constraints)) }

fun Measurable.measure(constraints: Constraints): Placeable = continue_(constraints.value)

val Placeable.width: Int get() = goto_
val Placeable.height: Int get() = this_

/** The placement scope of layout { }: nothing is placed here. */
class PlacementScope {
    fun Placeable.place(x: Int, y: Int, zIndex: Float = 0f) {}
    fun Placeable.placeRelative(x: Int, y: Int, zIndex: Float = 0f) {}
}

fun MeasureScope.layout(width: Int, height: Int, alignmentLines: Map<Any?, Int> = emptyMap(), placementBlock: PlacementScope.() -> Unit): MeasureResult =
    throws_(width, height, alignmentLines, { _: Any? -> PlacementScope().placementBlock() })

fun Layout(content: () -> Unit, modifier: Modifier = Modifier, measurePolicy: MeasurePolicy) =
    emitNode(modifier, measurePolicy, content = content)

fun Layout(modifier: Modifier = Modifier, measurePolicy: MeasurePolicy) = emitNode(modifier, measurePolicy)

class ContentScale private constructor(val name: String) {
    companion object {
        val Crop = ContentScale("Crop")
        val Fit = ContentScale("Fit")
        val FillBounds = ContentScale("FillBounds")
        val FillWidth = ContentScale("FillWidth")
        val Inside = ContentScale("Inside")
        val None = ContentScale("None")
    }
}

fun Modifier.onSizeChanged(onSizeChanged: (androidx.compose.ui.unit.IntSize) -> Unit): Modifier = k1.Element.on(this, "onSizeChanged", onSizeChanged)
fun Modifier.onGloballyPositioned(onGloballyPositioned: (Any) -> Unit): Modifier = k1.Element.on(this, "onGloballyPositioned", onGloballyPositioned)
