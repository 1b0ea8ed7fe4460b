package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import girl.ContentLayout
import j2.LayoutNode
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Guide screens (job 34), as the home screen opens them (HomeScreenKt.GuideScreen): a guide kind is picked in the
 * entry view, its pages show and Next / Previous page on.
 */
@RunWith(RobolectricTestRunner::class)
class GuideScreenTest {
    private fun untilShown(view: ComposeView, text: String): List<String> {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until 200) {
            if (LayoutNode.texts(view.composer).contains(text)) break
            looper.idleFor(Duration.ofMillis(20))
        }
        return LayoutNode.texts(view.composer)
    }

    @Test
    fun pagesShowAndPageOn() {
        var dismissed = 0
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { _: Any?, _: Any? -> GuideScreen(onDismiss = { dismissed++ }) }
        view.createComposition()
        assertTrue(untilShown(view, "Standard vehicle").contains("NEXA1"))
        assertTrue(LayoutNode.clickableWithText(view.composer, "NEXA1").click())
        // Page 1 of 7: the arming guide, under the first topic's title.
        assertTrue(untilShown(view, "Arming and stopping").contains("Centre the sticks"))
        val titles = listOf("Flight screen", "Flight modes", "Warnings and failsafes", "Battery", "Key settings", "Map")
        for (title in titles) {
            assertTrue(LayoutNode.clickableWithText(view.composer, "Next").click())
            assertTrue(title, untilShown(view, title).contains(title))
        }
        assertTrue(LayoutNode.clickableWithText(view.composer, "Previous").click())
        assertTrue(untilShown(view, "Key settings").contains("Key settings"))
        assertEquals(0, dismissed)
    }
}
