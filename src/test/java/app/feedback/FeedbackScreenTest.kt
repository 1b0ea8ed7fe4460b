/*
 * Drives the home screen through the feedback form. A tap on Feedback opens the form, detail text
 * is typed, and Send posts it. ReportServer listens locally and records each request body and its
 * token. The report URL and token key are global, so they are pointed at the server before
 * composition and put back in tearDown for the tests that follow.
 */
package app.feedback

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.settings2.settled
import app.telemetry2.BugReportManager
import app.vehicle2.ConfigKeys
import girl.ContentLayout
import j2.LayoutNode
import java.time.Duration
import loopback.ReportServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Feedback (job 35): a bug report typed into the feedback form, opened from the home screen's Feedback shortcut,
 * reaches the report server stand-in; the form closes and the home screen says it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    private val server = ReportServer()
    /**
     * Saved at construction so tearDown can restore the global this test overwrites.
     */
    private val url = BugReportManager.reportUrl
    /**
     * Saved for the same reason as the URL.
     */
    private val token = ConfigKeys.keyName

    @After
    fun tearDown() {
        server.close()
        BugReportManager.reportUrl = url
        ConfigKeys.keyName = token
    }

    @Test
    fun aBugReportReachesTheServerWithItsTitleFromTheDetail() {
        BugReportManager.reportUrl = server.url()
        ConfigKeys.keyName = "test-token"
        com.seldetec.drtview.data.SettingsStore.init(org.robolectric.RuntimeEnvironment.getApplication())
        val vm = models.create()
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { composer: Any?, _: Any? ->
            app.home.HomeScreen(vm, "App (1.0)", false, {}, {}, kotlinx.coroutines.flow.emptyFlow(), false, {}, { true },
                composer as w0.i_2, 0)
        }
        view.createComposition()
        val looper = shadowOf(Looper.getMainLooper())
        // Idling lets posted work and launched effects run before the first lookup of the Feedback
        // shortcut.
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(LayoutNode.clickableWithText(view.composer, "Feedback").click())
        looper.idleFor(Duration.ofMillis(100))
        // The detail starts with a newline, so the expected title Crash on start is its first
        // non-empty line, not its first line.
        assertTrue(LayoutNode.typeInto(view.composer, "Details", "\nCrash on start\nsteps: open the map"))
        looper.idleFor(Duration.ofMillis(50))
        assertTrue(LayoutNode.clickableWithText(view.composer, "Send").click())
        val sent = "Your feedback has been sent."
        // settled waits until the confirmation text shows, so server.bodies is read only after
        // that.
        settled { LayoutNode.texts(view.composer).contains(sent) }
        // Exactly one request: a repeated send would fail here.
        assertEquals(1, server.bodies.size)
        val report = JSONObject(server.bodies[0])
        assertEquals("bug", report.getString("type"))
        assertEquals("Crash on start", report.getString("title"))
        // The server must receive the value that was set into ConfigKeys.keyName.
        assertEquals("test-token", server.tokens[0])
        assertTrue(LayoutNode.texts(view.composer).contains(sent))
        // The form is closed.
        assertTrue(!LayoutNode.texts(view.composer).contains("Details"))
    }
}
