package app.home

import androidx.compose.ui.platform.ComposeView
import j2.LayoutNode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Guide screens (job 34): the home guide's HUD page (HomeScreenKt3's layout, composed as the guide content calls it)
 * shows the demo HUD: obstacle distances, record button, throttle gauge, the telemetry panel with its fixed values,
 * the demo banner and the bottom bar's mode and status items.
 */
@RunWith(RobolectricTestRunner::class)
class GuideHudLayoutTest {
    @Test
    fun guideLayoutShowsTheDemoHud() {
        val view = ComposeView(RuntimeEnvironment.getApplication())
        val bounds = db.i_2 { _: Any?, _: Any? -> Unit }
        view.setContent { c: Any?, _: Any? -> HomeScreenKt3.SettingItem(bounds, s.o1_2.try_, true, c as w0.i_2, 48) }
        view.createComposition()
        val texts = LayoutNode.texts(view.composer)
        assertTrue(texts.toString(), texts.containsAll(listOf("8.4 m", "12.1 m", "9.7 m", "Record", "Motor", "46", "57°",
            "12.4 m", "03:34", "78%", "24.6 V", "Position", "14", "98%", "42 °C", "86%")))
    }
}
