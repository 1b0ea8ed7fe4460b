// Stand-in for androidx.compose.ui.layout (source-level names): Layout (a node holding its measure policy; no policy
// runs here, nothing is measured), MeasurePolicy / MeasureScope / Measurable / Placeable (twins of the h2 names),
// Constraints, ContentScale and the layout modifiers.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.emitNode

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
    fun copy(minWidth: Int = this.minWidth, maxWidth: Int = this.maxWidth, minHeight: Int = this.minHeight, maxHeight: Int = this.maxHeight) =
        pack(minWidth, maxWidth, minHeight, maxHeight)

    companion object {
        fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints {
            fun f(v: Int) = (if (v == Int.MAX_VALUE) 0xFFFF else v.coerceIn(0, 0xFFFE)).toLong()
            return Constraints((f(minWidth) shl 48) or (f(maxWidth) shl 32) or (f(minHeight) shl 16) or f(maxHeight))
        }
    }
}

fun Constraints(minWidth: Int = 0, maxWidth: Int = Int.MAX_VALUE, minHeight: Int = 0, maxHeight: Int = Int.MAX_VALUE) =
    Constraints.pack(minWidth, maxWidth, minHeight, maxHeight)

typealias MeasureResult = h2.m0_2

/** Placeable: a twin (subclass) of h2.a1_2 with its measured size. */
abstract class Placeable : h2.a1_2() {
    val width: Int get() = goto_
    val height: Int get() = this_
}

/** Measurable: a twin (subinterface) of h2.k0_2. */
interface Measurable : h2.k0_2 {
    fun measure(constraints: Constraints): Placeable = continue_(constraints.value) as Placeable
}

/** The placement scope of layout { }: nothing is placed here. */
class PlacementScope {
    fun Placeable.place(x: Int, y: Int, zIndex: Float = 0f) {}
    fun Placeable.placeRelative(x: Int, y: Int, zIndex: Float = 0f) {}
}

/** MeasureScope: a twin (subinterface) of h2.n0 with layout { }. */
interface MeasureScope : h2.n0 {
    fun layout(width: Int, height: Int, alignmentLines: Map<Any?, Int> = emptyMap(), placementBlock: PlacementScope.() -> Unit): MeasureResult =
        throws_(width, height, alignmentLines, { _: Any? -> PlacementScope().placementBlock() })
}

/** MeasurePolicy: a twin (subinterface) of h2.l0_2, written as MeasurePolicy { measurables, constraints -> }. */
fun interface MeasurePolicy : h2.l0_2 {
    fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult

    @Suppress("UNCHECKED_CAST")
    override fun else_(scope: h2.n0, measurables: MutableList<Any?>, constraints: Long): h2.m0_2 {
        val s = scope as? MeasureScope ?: object : MeasureScope, h2.n0 by scope {}
        return s.measure(measurables as List<Measurable>, Constraints(constraints))
    }
}

fun Layout(content: () -> Unit, modifier: Modifier = Modifier, measurePolicy: h2.l0_2) =
    emitNode(modifier, measurePolicy, content = content)

fun Layout(modifier: Modifier = Modifier, measurePolicy: h2.l0_2) = emitNode(modifier, measurePolicy)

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
fun Modifier.layoutId(layoutId: Any): Modifier = k1.Element.on(this, "layoutId", layoutId)
