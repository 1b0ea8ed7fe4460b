package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.data.SettingsStore
import girl.ContentLayout
import j2.LayoutNode
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Guide screens (job 34), opened from the home screen's Guide shortcut as the app does: a guide kind is picked in
 * the entry view, its seven pages show and Next / Previous page on.
 */
@RunWith(RobolectricTestRunner::class)
class GuideScreenTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()

    private fun untilShown(view: ComposeView, text: String): List<String> {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until 200) {
            if (LayoutNode.texts(view.composer).contains(text)) break
            looper.idleFor(Duration.ofMillis(20))
        }
        return LayoutNode.texts(view.composer)
    }

    /** Every clickable node holding a Text that shows text, in tree order. */
    private fun clickablesWithText(composer: w0.i_2, text: String): List<LayoutNode> {
        val out = ArrayList<LayoutNode>()
        fun walk(node: Any?, clickable: LayoutNode?) {
            var holder = clickable
            if (node is LayoutNode) {
                if (node.clickable() != null) holder = node
                if (node.text == text && holder != null) out.add(holder)
            }
            for (child in composer.children(node)) walk(child, holder)
        }
        for (root in composer.roots()) walk(root, null)
        return out
    }

    @Test
    fun guideOpensFromHomeAndPagesOn() {
        SettingsStore.init(RuntimeEnvironment.getApplication())
        val vm = models.create()
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { composer: Any?, _: Any? ->
            HomeScreen(vm, "App (1.0)", false, {}, {}, emptyFlow(), false, {}, { true }, composer as w0.i_2, 0)
        }
        view.createComposition()
        untilShown(view, "Guide")
        assertTrue(LayoutNode.clickableWithText(view.composer, "Guide").click())
        assertTrue(untilShown(view, "Standard vehicle").contains("NEXA1"))
        assertTrue(LayoutNode.clickableWithText(view.composer, "NEXA1").click())
        // Page 1 of 7: the arming guide, under the first topic's title.
        assertTrue(untilShown(view, "Arming and stopping").contains("Centre the sticks"))
        assertTrue(LayoutNode.clickableWithText(view.composer, "Next").click())
        // The flight-screen page steps through its parts with its own Previous / Next (the second pair).
        assertTrue(untilShown(view, "1 / 10").contains("Readiness light"))
        assertTrue(clickablesWithText(view.composer, "Next")[1].click())
        assertTrue(untilShown(view, "2 / 10").contains("2 / 10"))
        assertTrue(!LayoutNode.texts(view.composer).contains("Readiness light"))
        val titles = listOf("Flight modes", "Warnings and failsafes", "Battery", "Key settings", "Map")
        for (title in titles) {
            assertTrue(LayoutNode.clickableWithText(view.composer, "Next").click())
            assertTrue(title, untilShown(view, title).contains(title))
        }
        assertTrue(LayoutNode.clickableWithText(view.composer, "Previous").click())
        assertTrue(untilShown(view, "Key settings").contains("Key settings"))
    }
}
