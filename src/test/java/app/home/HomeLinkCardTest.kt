package app.home

import android.content.Intent
import android.os.BatteryManager
import androidx.compose.ui.platform.ComposeView
import app.settings2.VehicleHarness
import girl.ContentLayout
import j2.LayoutNode
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Home screen (job 29): link status, preflight blockers and controller battery. Over the vehicle stand-in the link
 * card shows the vehicle's battery and satellites, why it is not yet ready (the stand-in sends no RC channels), the
 * preflight line (no blocker reported) and the controller's own battery from the system's battery broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLinkCardTest {
    @Test
    fun linkCardShowsTheVehicleTheMissingRcThePreflightLineAndTheControllerBattery() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        VehicleHarness().use { h ->
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { composer: Any?, _: Any? ->
                HomeScreen(h.vm, "App (1.0)", false, {}, {}, emptyFlow(), false, {}, { true }, composer as w0.i_2, 0)
            }
            view.createComposition()
            val shown = listOf("87%", "0 sats", "No RC signal. Turn on the remote controller.", "Preflight checks passed",
                "Controller 50%", "Charging")
            h.until { LayoutNode.texts(view.composer).containsAll(shown) }
            assertTrue("Waiting for connection" in LayoutNode.texts(view.composer))
            view.disposeComposition()
        }
    }
}
