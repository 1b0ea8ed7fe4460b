package app.map

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.NullaryFunction
import app.coroutines.flow.UnaryFunction
import app.main.MainScreen
import app.settings2.VehicleHarness
import app.video.ConnectionState
import app.video.VideoHealth
import com.seldetec.drtview.data.MapProvider
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 30: the flight screen (MainScreen.render = DroneScreenKt.showDroneScreen) shows the stand-in's flight mode and armed state, and its status light's Arm arms it. */
@RunWith(RobolectricTestRunner::class)
class FlightScreenTest {
    @Test
    fun showsTheModeAndArmsFromTheStatusCentre() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.setMapProvider(MapProvider.GOOGLE) // the tile map (TILE) waits aside with app/map/MapScreenKt
        VehicleHarness().use { h -> // the vehicle stand-in linked as MavlinkService links it, a MainViewModel over it; closed after
            val noop = NullaryFunction { pa.r_2.for_ }
            val noop2 = BinaryFunction { _, _ -> pa.r_2.for_ }
            val view = ComposeView(app)
            view.setContent { c: Any?, _: Any? ->
                MainScreen.render(h.vm, null, null, VideoHealth(ConnectionState.IDLE, false, null), false, noop, noop2, noop, false, 0L,
                    noop, noop, noop, noop, noop2, UnaryFunction { _ -> pa.r_2.for_ }, noop, null, c as w0.i_2, 0)
            }
            view.createComposition()
            val composer = view.composer
            h.until { MavlinkStore.flightMode.value.isNotEmpty() && LayoutNode.texts(composer).any { it.contains(MavlinkStore.flightMode.value) } }

            assertTrue(LayoutNode.clickableWithText(composer, app.getString(com.seldetec.drtview.R.string.hud_status_light)).click())
            shadowOf(Looper.getMainLooper()).idle()
            val arm = app.getString(com.seldetec.drtview.R.string.alert_arm_dialog_title)
            assertTrue(LayoutNode.clickableWithText(composer, arm).click()) // the status centre's Arm opens the arm dialog
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(composer, arm).click()) // its confirm arms
            h.until { h.sim.armed && MavlinkStore.isArmed.value }
            val disarm = app.getString(com.seldetec.drtview.R.string.alert_disarm_dialog_title)
            assertFalse(disarm in LayoutNode.texts(composer))
            assertTrue(LayoutNode.clickableWithText(composer, app.getString(com.seldetec.drtview.R.string.hud_status_light)).click())
            h.until { disarm in LayoutNode.texts(composer) && arm !in LayoutNode.texts(composer) } // armed as the stand-in reports: Disarm offered
            assertTrue(MavlinkStore.armingStatus.value.text in LayoutNode.texts(composer)) // the status centre shows the armed state's text

            view.disposeComposition()
        }
    }
}
