package app.hud

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Flight screen (job 30): the status centre and the flight-mode picker of the status bar. */
@RunWith(RobolectricTestRunner::class)
class StatusCentreTest {
    /** The status centre (ModeSelectorKt.modeSelector, as the flight screen's lambda calls it) shows only the actions given. */
    @Test
    fun statusCentreShowsOnlyTheGivenActions() {
        var armPresses = 0
        val expanded = w0.j_2.static_(true)
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            modeSelector(expanded.value, { expanded.value = false }, {}, false, { ++armPresses }, null, null, c as w0.i_2, 0)
        }
        view.createComposition()
        val composer = view.composer
        val texts = LayoutNode.texts(composer)
        assertTrue(texts.contains("Arm the vehicle?"))
        assertFalse(texts.contains("Disarm the vehicle?"))
        assertTrue(LayoutNode.clickableWithText(composer, "Arm the vehicle?").click())
        assertEquals(1, armPresses)

        // Tapping the backdrop toggles it closed: nothing of the panel is left.
        assertTrue(LayoutNode.all(composer).first { it.clickable() != null }.click())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), LayoutNode.texts(composer))
    }

    /** The mode picker lists the simple modes; holding one forwards its mode key. */
    @Test
    fun modePickerForwardsTheHeldMode() {
        val picked = mutableListOf<String>()
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            modeList(simpleModes, { picked.add(it) }, null, null, "RTL", c as w0.i_2, 0, 28)
        }
        view.createComposition()
        val composer = view.composer
        assertEquals(listOf("Flight modes", "Other modes", "Position", "Altitude", "Return", "Land"), LayoutNode.texts(composer))
        val hold = LayoutNode.clickableWithText(composer, "Return")!!.clickable()!!.onLongClick as () -> Any?
        hold()
        assertEquals(listOf("RTL"), picked)
    }
}
