// Stand-in for androidx.compose.foundation.layout (source-level names): Row, Column, Box, BoxWithConstraints,
// FlowRow, Spacer (nodes in the tree), their scopes, Arrangement, PaddingValues and the size/padding modifiers
// (kept elements; nothing is measured).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.emitNode
import androidx.compose.ui.unit.Dp

object Arrangement {
    interface Horizontal : s.i0_2
    interface Vertical : s.v_2
    interface HorizontalOrVertical : Horizontal, Vertical, s.e_2

    val Start: Horizontal get() = s.ne.for_
    val End: Horizontal get() = s.ne.new_
    val Top: Vertical get() = s.ne.try_
    val Bottom: Vertical get() = s.ne.case_
    val Center: HorizontalOrVertical get() = s.ne.else_
    val SpaceBetween: HorizontalOrVertical get() = s.ne.goto_
    val SpaceAround: HorizontalOrVertical = s.ba_2("SpaceAround", 0f, null)
    val SpaceEvenly: HorizontalOrVertical = s.ba_2("SpaceEvenly", 0f, null)
    fun spacedBy(space: Dp): HorizontalOrVertical = s.ne.break_(space.value)
    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = s.ne.catch_(space.value, alignment)
    fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = s.ne.catch_(space.value, alignment)
}

interface RowScope : ui.layout.RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = s.m1_2.for_.new_(this, weight, fill)
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = k1.Element.on(this, "align", alignment)
}

interface ColumnScope : ui.layout.ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = s.m1_2.for_.new_(this, weight, fill)
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = k1.Element.on(this, "align", alignment)
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = s.j_2.for_.for_(this, alignment)
    fun Modifier.matchParentSize(): Modifier = k1.Element.on(this, "matchParentSize")
}

interface FlowRowScope : RowScope

interface BoxWithConstraintsScope : BoxScope {
    val maxWidth: Dp
    val maxHeight: Dp
    val minWidth: Dp
    val minHeight: Dp
}

private object RowScopeInstance : FlowRowScope

/** The one FlowRow scope, for the Java FlowRow under its R8 name (s.o_2.new_). */
object FlowRowScopes {
    @JvmField
    val instance: FlowRowScope = RowScopeInstance
}
private object ColumnScopeInstance : ColumnScope
private object BoxScopeInstance : BoxScope

fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: RowScope.() -> Unit,
) = emitNode(modifier, s.k1_2(horizontalArrangement, verticalAlignment), content = { RowScopeInstance.content() })

fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: ColumnScope.() -> Unit,
) = emitNode(modifier, s.q_2(verticalArrangement, horizontalAlignment), content = { ColumnScopeInstance.content() })

fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: BoxScope.() -> Unit,
) = emitNode(modifier, s.BoxPolicy(contentAlignment, propagateMinConstraints), content = { BoxScopeInstance.content() })

fun Box(modifier: Modifier) = emitNode(modifier, s.BoxPolicy(Alignment.TopStart, false))

/** BoxWithConstraints: the content sees unbounded constraints (nothing is measured here). */
fun BoxWithConstraints(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: BoxWithConstraintsScope.() -> Unit,
) = emitNode(modifier, s.BoxPolicy(contentAlignment, propagateMinConstraints), content = {
    object : BoxWithConstraintsScope {
        override val maxWidth = Dp.Infinity
        override val maxHeight = Dp.Infinity
        override val minWidth = Dp(0f)
        override val minHeight = Dp(0f)
    }.content()
})

/**
 * verticalArrangement and maxItemsInEachRow are dropped, and the node gets the same policy as a
 * top-aligned Row, whereas Compose wraps items onto new rows and spaces those rows.
 */
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    content: FlowRowScope.() -> Unit,
) = emitNode(modifier, s.k1_2(horizontalArrangement, Alignment.Top), content = { RowScopeInstance.content() })

fun Spacer(modifier: Modifier) = emitNode(modifier, null)

@RequiresOptIn
annotation class ExperimentalLayoutApi

enum class IntrinsicSize { Min, Max }

class PaddingValues(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)) :
    s.f1_2(start.value, top.value, end.value, bottom.value) {
    constructor(all: Dp) : this(all, all, all, all)
    constructor(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)) : this(horizontal, vertical, horizontal, vertical)

    fun calculateTopPadding() = Dp(top)
    fun calculateBottomPadding() = Dp(bottom)
}

private fun Modifier.el(kind: String, vararg values: Any?): Modifier = k1.Element.on(this, kind, *values)

fun Modifier.padding(all: Dp): Modifier = s.o_2.extends_(this, all.value)
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier = s.o_2.finally_(this, horizontal.value, vertical.value)
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    s.o_2.private_(this, start.value, top.value, end.value, bottom.value)
fun Modifier.padding(paddingValues: PaddingValues): Modifier = s.o_2.default_(this, paddingValues)
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = s.o1_2.goto_(this, fraction)
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = s.o1_2.final_(this, fraction)
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = s.o1_2.try_(this, fraction)
fun Modifier.width(width: Dp): Modifier = s.o1_2.static_(this, width.value)
fun Modifier.height(height: Dp): Modifier = s.o1_2.break_(this, height.value)
fun Modifier.height(intrinsicSize: IntrinsicSize): Modifier = s.o_2.import_(this, intrinsicSize)
fun Modifier.width(intrinsicSize: IntrinsicSize): Modifier = el("intrinsicWidth", intrinsicSize)
fun Modifier.size(size: Dp): Modifier = s.o1_2.import_(this, size.value)
fun Modifier.size(width: Dp, height: Dp): Modifier = s.o1_2.native_(this, width.value, height.value)
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = s.o1_2.switch_(this, min.value, max.value)
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = s.o1_2.class_(this, min.value, max.value, 0)
fun Modifier.sizeIn(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified, maxWidth: Dp = Dp.Unspecified, maxHeight: Dp = Dp.Unspecified): Modifier =
    el("sizeIn", minWidth.value, minHeight.value, maxWidth.value, maxHeight.value)
fun Modifier.requiredSize(size: Dp): Modifier = el("requiredSize", size.value)
fun Modifier.wrapContentSize(): Modifier = s.o1_2.else_(this)
fun Modifier.wrapContentWidth(): Modifier = el("wrapContentWidth")
fun Modifier.wrapContentHeight(): Modifier = el("wrapContentHeight")
fun Modifier.aspectRatio(ratio: Float): Modifier = s.o_2.catch_(this, ratio)
fun Modifier.offset(x: Dp = Dp(0f), y: Dp = Dp(0f)): Modifier = el("offset", x.value, y.value)
fun Modifier.offset(offset: androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset): Modifier = el("offset", offset)
