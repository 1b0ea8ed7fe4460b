package app.hud

import androidx.compose.ui.platform.ComposeView
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Flight screen (job 30): the flight-mode picker of the status bar (its status centre: FlightScreenTest). */
@RunWith(RobolectricTestRunner::class)
class StatusCentreTest {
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
