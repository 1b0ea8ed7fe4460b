package hud

import androidx.compose.ui.platform.ComposeView
import app.display.TelemetryItem
import app.settings2.VehicleHarness
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Flight screen's HUD (job 17): the telemetry cluster, composed as the flight screen calls it, shows "---" for the
 * battery before a vehicle is linked, then the altitude, battery percent and voltage the vehicle stand-in sends
 * (10.0 m, 87 %, 16.2 V, heading 90° on the magnetometer card) and the flight time it is given (125 s = 02:05);
 * tapping a value hands its item to the flight screen's sheet callback.
 */
@RunWith(RobolectricTestRunner::class)
class TelemetryClusterTest {
    @Test
    fun clusterShowsTheVehiclesTelemetry() {
        val view = ComposeView(RuntimeEnvironment.getApplication())
        var tapped: Any? = null
        val onOpenSheet = app.coroutines.flow.UnaryFunction { item -> tapped = item; Unit }
        view.setContent { c: Any?, _: Any? -> TelemetryCluster.Cluster(null, 125L, true, onOpenSheet, c as w0.i_2, 0x180) }
        view.createComposition()
        val before = LayoutNode.texts(view.composer)
        assertTrue(before.toString(), before.contains("---") && before.contains("02:05"))
        VehicleHarness().use { harness ->
            runBlocking {
                harness.until { LayoutNode.texts(view.composer).containsAll(listOf("10.0 m", "87%", "16.2 V", "90°")) }
            }
        }
        assertTrue(LayoutNode.clickableWithText(view.composer, "16.2 V")!!.click())
        assertEquals(TelemetryItem.BATTERY, tapped)
    }
}
