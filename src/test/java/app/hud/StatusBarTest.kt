package app.hud

import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.mavlink.Status
import com.seldetec.drtview.mavlink.StatusType
import j2.LayoutNode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Issue 6 / job 14: the status bar (StatusHud.statusBar) composed with a Status and rssi 40 shows the RSSI value,
 * and the flight mode "---" while MAVLink is down (no vehicle: nothing connected in a fresh process).
 */
@RunWith(RobolectricTestRunner::class)
class StatusBarTest {
    @Test
    fun statusBarShowsRssiAndNoModeWhileDisconnected() {
        val none = app.coroutines.flow.NullaryFunction { kotlin.Unit }
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            StatusHud.statusBar(Status("Disconnected", StatusType.DISCONNECTED), 40, none, none, none, none, none, none,
                none, none, null, c as app.compose2.Composer, 0)
        }
        view.createComposition()
        val texts = LayoutNode.texts(view.composer)
        assertTrue(texts.toString(), texts.contains("40%"))
        assertTrue(texts.toString(), texts.contains("---"))
    }
}
