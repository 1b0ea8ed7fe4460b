package ui.marker

import androidx.compose.ui.geometry.Offset
import app.core.Point2
import app.mapping.DelayEvent

/**
 * One marker of the tile map: SimulationController.stateHolder (ChangeList kind 4) keeps them by [name]
 * (add / update / remove / findByName / containsName / pickAt), SimulationController.commandQueue (ParamHolder kind 3)
 * holds them for the renderer. Its other names: ui.overlay.LayoutNode (what the map's coroutines build),
 * app.layout.LayoutNode (ChangeList), layers.SimulationLayer (the marker renderer), nodes.LayoutNode (the comparator
 * of ChangeList's hit test); ui.callout.CalloutData wraps one as a callout.
 *
 * [x], [y]: its place in map content coordinates (what the map's coroutines pass), held in [offsetX] / [offsetY];
 * [relativeOffset] shifts it by a fraction of its own size ((-0.5, -1): centred above the point), [absoluteOffset] by
 * pixels; [zIndex] ([weight]) orders markers: higher is drawn on top and hit first; [clickable]: it takes taps
 * ([pinnedInteractive]); [clickableAreaScale] ([scaleX], [scaleY]) and [clickableAreaCenterOffset]: its tap area against
 * its size; [alignment], [anchor]: hud's ui.overlay.Alignment / Anchor values, kept; [composable]: what it shows.
 * The renderer records where it placed it ([positionState]: the tap area's centre in pixels) and its size ([sizeState]).
 */
open class MarkerData(
    @JvmField val name: String,
    x: Double,
    y: Double,
    relativeOffset: Offset,
    absoluteOffset: Offset,
    zIndex: Float,
    @JvmField val clickable: Boolean,
    clickableAreaScale: Offset,
    clickableAreaCenterOffset: Offset,
    @JvmField val alignment: Any?,
    @JvmField val anchor: Any?,
    composable: () -> Unit,
) : nodes.LayoutNode {
    @JvmField val offsetX = w0.b1_2(x)
    @JvmField val offsetY = w0.b1_2(y)
    @JvmField val relativeOffset = w0.g1_2(relativeOffset)
    @JvmField val absoluteOffset = w0.g1_2(absoluteOffset)
    @JvmField val weight = w0.c1_2(zIndex)
    @JvmField val scaleX: Float = clickableAreaScale.x
    @JvmField val scaleY: Float = clickableAreaScale.y
    val clickableAreaCenterOffset: Offset = clickableAreaCenterOffset

    /** Shown and hit: false hides it. */
    @JvmField val visibleState = w0.g1_2(true)

    /** Dragged by a pointer (the renderer's per-marker handler); no marker of this app is dragged. */
    @JvmField val interactive = w0.g1_2(false)
    @JvmField val pinnedInteractive = w0.g1_2(clickable)

    /** Set by the renderer when it places the marker. */
    @JvmField val positionState = w0.g1_2<Point2?>(null)
    @JvmField val sizeState = w0.g1_2(DelayEvent(0L))

    /** What it shows, as the renderer calls it (composer, changed). */
    @JvmField val content: (Any?, Int) -> Unit = { _, _ -> composable() }

    /** The renderer's group key. */
    val key: String get() = name

    override val position: Point2? get() = positionState.value

    fun position(): Point2? = positionState.value

    /** Moves it to ([x], [y]) in map content coordinates. */
    fun moveTo(x: Double, y: Double) {
        offsetX.catch_(x)
        offsetY.catch_(y)
    }

    override fun toString(): String = "MarkerData($name, ${offsetX.doubleValue()}, ${offsetY.doubleValue()})"
}
