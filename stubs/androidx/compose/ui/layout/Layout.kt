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
