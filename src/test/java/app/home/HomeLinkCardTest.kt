package app.home

import android.content.Intent
import android.os.BatteryManager
import androidx.compose.ui.platform.ComposeView
import app.settings2.VehicleHarness
import com.seldetec.drtview.mavlink.ArmingBlocker
import com.seldetec.drtview.mavlink.ArmingReadinessStore
import girl.ContentLayout
import j2.LayoutNode
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sim.MavlinkVehicleSim

/**
 * Home screen (job 29): link status, preflight blockers and controller battery. Over the vehicle stand-in the link
 * card shows the vehicle's battery and satellites (GPS_RAW_INT's count), why it is not yet ready (the stand-in sends no RC channels), the
 * preflight line (no blocker reported) and the controller's own battery from the system's battery broadcast. Once an
 * arming report with five blockers is committed (as Px4EventProcessor commits the vehicle's arming-check events; the
 * stand-in sends none), the card lists the first three and how many more.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLinkCardTest {
    @Test
    fun linkCardShowsTheVehicleTheMissingRcThePreflightBlockersAndTheControllerBattery() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        VehicleHarness().use { h ->
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { composer: Any?, _: Any? ->
                HomeScreen(h.vm, "App (1.0)", false, {}, {}, emptyFlow(), false, {}, { true }, composer as w0.i_2, 0)
            }
            view.createComposition()
            val shown = listOf("87%", "${MavlinkVehicleSim.GPS_SATELLITES} sats", "No RC signal. Turn on the remote controller.", "Preflight checks passed",
                "Controller 50%", "Charging")
            h.until { LayoutNode.texts(view.composer).containsAll(shown) }
            assertTrue("Waiting for connection" in LayoutNode.texts(view.composer))

            try {
                ArmingReadinessStore.onSummary(1, 0L)
                (1..5).forEach { ArmingReadinessStore.onCheck(ArmingBlocker("check$it", "Blocker $it", 3, "arming_check")) }
                ArmingReadinessStore.onHealthSummary(1)
                val listed = listOf("5 items need attention", "Blocker 1", "Blocker 2", "Blocker 3", "+2 more")
                h.until { LayoutNode.texts(view.composer).containsAll(listed) }
                assertFalse(LayoutNode.texts(view.composer).toString(), "Blocker 4" in LayoutNode.texts(view.composer) || "Preflight checks passed" in LayoutNode.texts(view.composer))
            } finally {
                ArmingReadinessStore.clear()
            }
            view.disposeComposition()
        }
    }
}
