/*
 * Drives the touch dial by calling the drag and drag-end callbacks it passes to its content
 * lambda, then reads the knob's position from the composed offset modifier. Deflection reaches
 * dialFn as an x, y pair; a drag far past the dial's reach is clamped to full deflection, and
 * ending the drag reports 0, 0 and puts the knob back at the centre.
 */
package app.hud

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntOffset
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.NullaryFunction
import app.coroutines.flow.QuinaryFunction
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The HUD's touch dial: a drag past its reach gives full deflection (up is positive) and moves the knob; release recentres. */
@RunWith(RobolectricTestRunner::class)
class CpWallCompassTest {

    /**
     * Takes the first modifier element of kind offset in the tree; its first value is the lambda
     * that maps a density to the knob's IntOffset.
     */
    private fun knobOffset(composer: w0.i_2): (Any?) -> Any? = LayoutNode.all(composer)
        .flatMap { it.modifier.elements() }
        .filterIsInstance<k1.Element>()
        .first { it.kind == "offset" }
        .values[0] as (Any?) -> Any?

    @Test
    fun dragDeflectsAndMovesTheKnobReleaseRecentres() {
        val moves = ArrayList<Pair<Float, Float>>()
        val dialFn = BinaryFunction { x, y -> moves.add((x as Float) to (y as Float)); Unit }
        var drag: BinaryFunction? = null
        var end: NullaryFunction? = null
        // The content lambda's second and third arguments are the drag and drag-end callbacks;
        // they are kept so the test can call them directly.
        val content = QuinaryFunction { _, d, e, _, _ -> drag = d as BinaryFunction; end = e as NullaryFunction; ui.EmptyModifier.INSTANCE }
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            CpWallCompass.Dial(dialFn, ui.EmptyModifier.INSTANCE, 0f, true, content, c as app.compose2.Composer, 0, 0)
            Unit
        }
        view.createComposition()
        val offset = knobOffset(view.composer)
        val density = g3.Density(2f, 1f)

        // A drag of 10,000 right and down clamps to x 1 and y −1: down on screen is negative
        // because up counts as positive, while the knob moves right and down by equal amounts.
        drag!!.invoke(10_000f, 10_000f)
        ShadowLooper.idleMainLooper()
        assertEquals(1f, moves[0].first, 1e-4f)
        assertEquals(-1f, moves[0].second, 1e-4f)
        val knob = offset(density) as IntOffset
        assertTrue(knob.x > 0)
        assertEquals(knob.x, knob.y)

        end!!.invoke()
        ShadowLooper.idleMainLooper()
        assertEquals(0f to 0f, moves.last())
        assertEquals(IntOffset(0L), offset(density))
    }
}
