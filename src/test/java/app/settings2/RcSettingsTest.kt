package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.coroutines.flow.BinaryFunction
import com.seldetec.drtview.mavlink.MavParameter
import girl.ContentLayout
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Vehicle settings, RC (job 33): picking transmitter mode 2 writes the RC_MAP_* stick channels to the vehicle. */
@RunWith(RobolectricTestRunner::class)
class RcSettingsTest {
    @Test
    fun pickingMode2WritesTheStickMapping() = runBlocking {
        // The vehicle is wired as mode 1 (pitch on CH3, throttle on CH2).
        val mode1 = mapOf("RC_MAP_ROLL" to floatArrayOf(1f, 6f), "RC_MAP_PITCH" to floatArrayOf(3f, 6f),
            "RC_MAP_THROTTLE" to floatArrayOf(2f, 6f), "RC_MAP_YAW" to floatArrayOf(4f, 6f))
        VehicleHarness(mode1).use { h ->
            // The screen reads the vehicle's parameter list as a load leaves it.
            h.vm.parameters.value = mode1.map { (name, v) -> MavParameter(name, v[0], v[1].toInt()) }
            val messages = mutableListOf<Any?>()
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { composer: Any?, _: Any? ->
                RcSettingsScreen(h.vm, BinaryFunction { text, _ -> messages.add(text) }, composer as w0.i_2, 0)
            }
            view.createComposition()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Mode 1").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Mode 2").click())
            h.until {
                h.sim.params["RC_MAP_PITCH"]!![0] == 2f && h.sim.params["RC_MAP_THROTTLE"]!![0] == 3f &&
                    h.sim.params["RC_MAP_ROLL"]!![0] == 1f && messages.size == 4
            }
        }
    }
}
