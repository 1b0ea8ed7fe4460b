package app.hud

import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import j2.LayoutNode
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Obstacle HUD (job 22): the flight screen's radar button (HudComponents.IconAction, hud.HudWidgets.ObstacleRadarButton)
 * shows the nearest obstacle the active vehicle reports, from its distance sensor bins.
 */
@RunWith(RobolectricTestRunner::class)
class RadarButtonTest {
    @After
    fun tearDown() = VehicleManager.clear()

    @Test
    fun radarButtonShowsTheNearestObstacle() {
        com.seldetec.drtview.data.SettingsStore.init(RuntimeEnvironment.getApplication())
        val vehicle = VehicleManager.onVehicleHeartbeat(1, 1, System.currentTimeMillis())
        vehicle.obstacleIncrement.floatValue = 45f
        // Eight bins of 45°: one reading at 2.5 m, one at 4 m, the rest out of range.
        vehicle.obstacleRanges.value = arrayListOf(65535, 250, 65535, 400, 65535, 65535, 65535, 65535)
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            HudComponents.IconAction(k1.h_2.for_, app.coroutines.flow.UnaryFunction { kotlin.Unit }, c as w0.i_2, 0)
        }
        view.createComposition()
        val texts = LayoutNode.texts(view.composer)
        assertTrue(texts.toString(), texts.contains("2.5 m"))
    }
}
