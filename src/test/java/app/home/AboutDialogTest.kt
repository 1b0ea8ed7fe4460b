/*
 * Checks the hidden about dialog on the home screen. The version text in the header must be tapped
 * five times before the dialog opens, and its Close button hides it again. Whether the dialog is
 * showing is judged by the developer name from the app's string resources. After each tap, the
 * main looper is idled so the screen can recompose before its texts are read.
 */
package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import girl.ContentLayout
import j2.LayoutNode
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home screen (job 29), about: five quick taps on the version in the header open the about dialog; Close closes it. */
@RunWith(RobolectricTestRunner::class)
class AboutDialogTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()

    @Test
    fun fiveTapsOnTheVersionOpenTheAboutDialog() {
        val maker = RuntimeEnvironment.getApplication().getString(com.seldetec.drtview.R.string.info_developer_name)
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { composer: Any?, _: Any? ->
            HomeScreen(models.create(), "App (1.0)", false, {}, {}, emptyFlow(), false, {}, { true }, composer as w0.i_2, 0)
        }
        view.createComposition()
        // Four taps are one short, so after idling the name must still be absent.
        repeat(4) { assertTrue(LayoutNode.clickableWithText(view.composer, "App (1.0)").click()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(maker in LayoutNode.texts(view.composer))
        // The fifth tap reaches the count and opens the dialog.
        assertTrue(LayoutNode.clickableWithText(view.composer, "App (1.0)").click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(maker in LayoutNode.texts(view.composer))
        assertTrue(LayoutNode.clickableWithText(view.composer, "Close").click())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(maker in LayoutNode.texts(view.composer))
        view.disposeComposition() // its effects leave no collector on the main looper for later tests
    }
}
