package app.feedback

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Feedback (job 35): a bug report typed into the home screen's feedback form reaches the report server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    private val server = ReportServer()
    private val url = BugReportManager.reportUrl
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
        val messages = ArrayList<String>()
        var dismissed = 0
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { _: Any?, _: Any? ->
            FeedbackScreen(onDismiss = { dismissed++ }, showMessage = { text, _ -> messages.add(text) })
        }
        view.createComposition()
        val looper = shadowOf(Looper.getMainLooper())
        assertTrue(LayoutNode.typeInto(view.composer, "Details", "\nCrash on start\nsteps: open the map"))
        looper.idle()
        assertTrue(LayoutNode.clickableWithText(view.composer, "Send").click())
        for (i in 0 until 200) {
            if (dismissed > 0) break
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(1, server.bodies.size)
        val report = JSONObject(server.bodies[0])
        assertEquals("bug", report.getString("type"))
        assertEquals("Crash on start", report.getString("title"))
        assertEquals("test-token", server.tokens[0])
        assertEquals(listOf("Your feedback has been sent."), messages)
        assertEquals(1, dismissed)
    }
}
