/*
 * Hosts LogDownloadContent in a ComposeView on a ContentLayout activity and reads its texts
 * through LayoutNode. One test uses a view model with no vehicle; the other uses a VehicleHarness
 * whose simulator gets an extra 2000-byte log.
 */
package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.vehicle2.MainViewModel
import girl.ContentLayout
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Vehicle settings, log download (job 33): without a vehicle the page says so; Refresh lists the vehicle's logs. */
@RunWith(RobolectricTestRunner::class)
class LogDownloadTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    /**
     * Composes at once so the page's texts can be read straight after show returns.
     */
    private fun show(vm: MainViewModel): ComposeView {
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { composer: Any?, _: Any? -> LogDownloadContent(vm, { _, _ -> }, composer as w0.i_2, 0) }
        view.createComposition()
        return view
    }

    @Test
    fun withoutAVehicleThePageSaysNotConnected() {
        val view = show(models.create())
        assertTrue("Not connected" in LayoutNode.texts(view.composer))
    }

    @Test
    fun refreshListsTheVehicleLogs() = runBlocking {
        VehicleHarness().use { h ->
            h.sim.logs.add(ByteArray(2000))
            val view = show(h.vm)
            // The summary is built from the simulator's own list and the app's byte formatter, so
            // it matches any logs the simulator already held plus the added one.
            val summary = "${h.sim.logs.size} logs · ${com.seldetec.drtview.data.formatByteSize(h.sim.logs.sumOf { it.size }.toLong())}"
            // The summary is absent before Refresh, so its later presence comes from the click.
            assertTrue(summary !in LayoutNode.texts(view.composer))
            assertTrue(LayoutNode.clickableWithText(view.composer, "Refresh").click())
            h.until { summary in LayoutNode.texts(view.composer) }
        }
    }
}
