/*
 * Checks the arming guide page for Button2.NEXA1. Its stick animation starts only once the page is
 * placed; it then reaches Armed and returns to Disarmed. Its Emergency stop tab replaces the
 * take-off steps with the kill steps. Composition alone runs no layout, so place() calls the
 * page's onPlaced callback by hand, and time moves by idling the main looper for fixed spans.
 */
package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import girl.ContentLayout
import j2.LayoutNode
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Guide (job 34): the arming page plays the stick gesture once placed, and its emergency-stop tab shows the kill steps. */
@RunWith(RobolectricTestRunner::class)
class ArmingGuideTest {
    private fun show(): ComposeView {
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { _: Any?, _: Any? ->
            ArmingGuideContent.guideContent(Button2.NEXA1, k1.h_2.for_, w0.i_2.current()!! as app.compose2.Composer, 0)
        }
        view.createComposition()
        return view
    }

    /** What a layout pass would do: calls the page's onPlaced callback. */
    private fun place(view: ComposeView) {
        // single fails if there is no onPlaced element or if there is more than one.
        val placed = LayoutNode.all(view.composer).flatMap { it.modifier.elements() }
            .filterIsInstance<k1.Element>().single { it.kind == "onPlaced" }
        (placed.values[0] as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(null)
    }

    @Test
    fun gestureReachesArmedOncePlacedAndStartsOver() {
        val view = show()
        val looper = shadowOf(Looper.getMainLooper())
        assertTrue(LayoutNode.texts(view.composer).containsAll(listOf("Centre the sticks", "Raise the throttle to take off", "Disarmed")))
        // Two seconds without placement must leave the gesture at Disarmed.
        looper.idleFor(Duration.ofMillis(2000))
        assertFalse(LayoutNode.texts(view.composer).contains("Armed"))
        place(view)
        // One second after placement the gesture has reached Armed.
        looper.idleFor(Duration.ofMillis(1000))
        assertTrue(LayoutNode.texts(view.composer).contains("Armed"))
        // Another 1.3 s brings it back to Disarmed, so the gesture starts over.
        looper.idleFor(Duration.ofMillis(1300))
        assertTrue(LayoutNode.texts(view.composer).contains("Disarmed"))
    }

    @Test
    fun emergencyStopTabShowsTheKillSteps() {
        val view = show()
        assertTrue(LayoutNode.clickableWithText(view.composer, "Emergency stop").click())
        shadowOf(Looper.getMainLooper()).idle()
        val texts = LayoutNode.texts(view.composer)
        assertTrue(texts.contains("Move both sticks to the inner bottom corners"))
        assertTrue(texts.contains("Motors stopped"))
        // The take-off line is gone, so the tab replaces the arming steps rather than adding to
        // them.
        assertFalse(texts.contains("Raise the throttle to take off"))
    }
}
