/*
 * Builds the MCL row binder with observable state holders and a counting callback, composes it and
 * checks the title line, the message and what its two buttons do. The title joins the mode name
 * and the state with a middle dot; Set point reaches its callback during the click, while Tuning
 * sets the prompt holder to true instead.
 */
package app.hud

import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.mavlink.MclState
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Flight HUD (hud.FlightControls): the MCL row shows the state and message, and its buttons run their commands. */
@RunWith(RobolectricTestRunner::class)
class MclRowTest {
    @Test
    fun mclRowShowsStateAndRunsSetPoint() {
        var setPoints = 0
        val state = w0.j_2.static_(MclState.BUILDING)
        val message = w0.j_2.static_("Point A set")
        val prompt = w0.j_2.static_(false)
        val row = MclStateBinder(
            8, app.coroutines.flow.NullaryFunction { ++setPoints; kotlin.Unit },
            app.coroutines.flow.BinaryFunction { _, _ -> kotlin.Unit }, app.coroutines.flow.UnaryFunction { kotlin.Unit },
            state as app.compose2.s2_2<*>, message as app.compose2.s2_2<*>, prompt as w0.v0_2<*>
        )
        val view = ComposeView(RuntimeEnvironment.getApplication())
        // The row is a composable lambda invoked inside setContent with the current composer.
        view.setContent { c: Any?, _: Any? -> row.invoke(j.w_2(), c as w0.i_2, 0) }
        view.createComposition()
        val composer = view.composer
        val texts = LayoutNode.texts(composer)
        assertTrue(texts.toString(), texts.contains("Manual Cleaning · BUILDING"))
        assertTrue(texts.toString(), texts.contains("Point A set"))
        assertTrue(LayoutNode.clickableWithText(composer, "Set point").click())
        assertEquals(1, setPoints)
        assertTrue(LayoutNode.clickableWithText(composer, "Tuning").click())
        // No callback is involved here: the click writes straight into the prompt holder the test
        // passed in.
        assertEquals(true, prompt.value)
    }
}
