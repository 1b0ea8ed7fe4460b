/*
 * Composes the main screen's dialog host or the settings' dialog host over a Robolectric activity
 * and drives each one through the view model or the ReleaseNotes object. Each test sets some state
 * and reads the composed texts through LayoutNode. It then clicks a node and idles the main looper
 * before reading the texts again, because the dialogs only change once recomposition has run on
 * that looper.
 */
package app.map

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.AppUpdateInfo
import girl.ContentLayout
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Update and reboot dialogs (job 34), as MainScreenContent's showMainDialogs draws them over either screen. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogsTest {
    /**
     * vm is created from the rule in a field initializer, so each test instance gets its own view
     * model before any test runs.
     */
    @get:Rule val models = app.vehicle2.ViewModelRule()
    private val vm = models.create()

    /** [dialogs] composed over an activity (the main screen's by default). */
    private fun show(dialogs: () -> Any? = { showMainDialogs(vm, false) }): ComposeView {
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { _: Any?, _: Any? -> dialogs() }
        // createComposition composes at once, so a test can read texts right after show returns
        // without idling first.
        view.createComposition()
        return view
    }

    @Test
    fun appUpdateOfferShowsAndLaterPutsItOff() {
        // The update info is set before composing, so the offer is on screen from the first pass.
        vm.appUpdateInfo.value = AppUpdateInfo(2, "2.0", "Faster map", "http://127.0.0.1/app.apk", "00", solicited = true)
        val view = show()
        val texts = LayoutNode.texts(view.composer)
        // The version and the notes must appear in a single text; on failure the message prints
        // every text.
        assertTrue(texts.toString(), texts.any { it.contains("2.0") && it.contains("Faster map") })
        assertTrue(LayoutNode.clickableWithText(view.composer, "Later").click())
        // The Later click clears the update info synchronously, before any recomposition.
        assertEquals(null, vm.appUpdateInfo.value)
        // Idling runs the recomposition that drops the dialog from the tree.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(LayoutNode.texts(view.composer).any { it.contains("Faster map") })
    }

    @Test
    fun suggestedRebootClosesAndGivesWayToARequiredOne() {
        val suggested = "A reboot of the flight controller is recommended to apply the changes."
        vm.rebootSuggested.value = true
        val view = show()
        assertTrue(suggested in LayoutNode.texts(view.composer))
        assertTrue(LayoutNode.clickableWithText(view.composer, "Later").click())
        assertFalse(vm.rebootSuggested.value)
        vm.rebootSuggested.value = true
        // With both flags true, only the required dialog's text may show, so the required reboot
        // takes priority over the suggested one.
        vm.rebootRequired.value = true
        shadowOf(Looper.getMainLooper()).idle()
        val texts = LayoutNode.texts(view.composer)
        assertFalse(suggested in texts)
        assertTrue("The new settings take effect after the flight controller restarts." in texts)
    }

    @Test
    fun theViewModelsFeedbackFormOpensOnItsKindAndCloses() {
        val view = show { showSettingsDialogs(vm) }
        assertFalse("Describe your idea." in LayoutNode.texts(view.composer))
        // The form is opened through the view model, which sets feedbackState; the prompt checked
        // next depends on the kind passed.
        vm.openFeedback(app.telemetry2.FeedbackType.IDEA)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.texts(view.composer).toString(), "Describe your idea." in LayoutNode.texts(view.composer))
        assertTrue(LayoutNode.clickableWithText(view.composer, "Close").click())
        // Close resets feedbackState to null, and that is what hides the form.
        assertEquals(null, vm.feedbackState.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("Describe your idea." in LayoutNode.texts(view.composer))
    }

    /** Release notes (job 16): the viewer the settings' Release notes row opens (its bound ReleaseNotes.openViewer) shows over the screen; its header's back closes it. */
    @Test
    fun releaseNotesViewerOpensAndItsBackClosesIt() {
        val view = show { showSettingsDialogs(vm) }
        assertFalse("Release notes" in LayoutNode.texts(view.composer))
        // The viewer state lives on the ReleaseNotes object rather than on vm, yet the settings
        // host composed here reflects it after idling.
        com.seldetec.drtview.data.ReleaseNotes.openViewer()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.texts(view.composer).toString(), "Release notes" in LayoutNode.texts(view.composer))
        // The first clickable node in the tree is taken as the back arrow; click returns true only
        // if a handler ran.
        assertTrue(LayoutNode.all(view.composer).first { it.clickable() != null }.click()) // the header's back arrow
        shadowOf(Looper.getMainLooper()).idle()
        // Closing is checked on the object's flag as well as in the composed texts.
        assertFalse(com.seldetec.drtview.data.ReleaseNotes.viewerOpen.value)
        assertFalse("Release notes" in LayoutNode.texts(view.composer))
    }
}
