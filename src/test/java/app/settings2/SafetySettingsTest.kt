package app.settings2

import android.os.Looper
import app.vehicle2.ShowToast
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkStore
import j2.LayoutNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Vehicle settings, safety and geofence (job 33): on the Safety tab a typed geofence distance is written to the vehicle
 * as GF_MAX_HOR_DIST (and the collision prevention distance as CP_DIST), and an action picked in the geofence's list
 * as GF_ACTION.
 */
@RunWith(RobolectricTestRunner::class)
class SafetySettingsTest {
    @Test
    fun geofenceDistanceAndActionReachTheVehicle() = runBlocking {
        val fence = mapOf("GF_MAX_HOR_DIST" to floatArrayOf(500f, 9f), "GF_ACTION" to floatArrayOf(1f, 6f),
            "COM_LOW_BAT_ACT" to floatArrayOf(2f, 6f), "CP_DIST" to floatArrayOf(0f, 9f))
        VehicleHarness(fence).use { h ->
            h.vm.parameters.value = fence.map { (name, v) -> MavParameter(name, v[0], v[1].toInt()) }
            h.until { MavlinkStore.isMavlinkConnected.value }
            val view = vehicleSettings(h.vm, "Safety")

            assertTrue(LayoutNode.typeInto(view.composer, "Max horizontal distance", "250"))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Max horizontal distance").click())
            h.until { h.sim.params["GF_MAX_HOR_DIST"]!![0] == 250f }
            assertTrue(LayoutNode.typeInto(view.composer, "Collision prevention distance", "5"))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Collision prevention distance").click())
            h.until { h.sim.params["CP_DIST"]!![0] == 5f }

            // The geofence's action shows Warning (GF_ACTION 1); Return is 3.
            assertTrue(LayoutNode.clickableWithText(view.composer, "Warning").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Return").click())
            h.until { h.sim.params["GF_ACTION"]!![0] == 3f }
        }
    }

    /** Issue 33 item 2: a value past the Safety tab's range is refused with a message that names the bound. */
    @Test
    fun outOfRangeValueIsRefusedWithItsBound() = runBlocking {
        VehicleHarness(mapOf("CP_DIST" to floatArrayOf(0f, 9f))).use { h ->
            h.vm.parameters.value = listOf(MavParameter("CP_DIST", 0f, 9))
            val notices = mutableListOf<Any>()
            val collector = launch(Dispatchers.Unconfined) { h.vm.uiEvents.collect { notices.add(it) } }
            val view = vehicleSettings(h.vm, "Safety")
            assertTrue(LayoutNode.typeInto(view.composer, "Collision prevention distance", "20")) // CP_DIST: at most 15
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Collision prevention distance").click())
            h.until { notices.any { it is ShowToast && it.message == "The value must be at most 15." } }
            collector.cancel()
            assertEquals(0f, h.sim.params["CP_DIST"]!![0])
        }
    }

    /** Issue 36 item 1: a battery level typed as a percent is written as its fraction and checked as the percent. */
    @Test
    fun batteryLevelIsTypedAsPercent() = runBlocking {
        VehicleHarness(mapOf("BAT_LOW_THR" to floatArrayOf(0.15f, 9f))).use { h ->
            h.vm.parameters.value = listOf(MavParameter("BAT_LOW_THR", 0.15f, 9))
            h.until { MavlinkStore.isMavlinkConnected.value }
            val notices = mutableListOf<Any>()
            val collector = launch(Dispatchers.Unconfined) { h.vm.uiEvents.collect { notices.add(it) } }
            val view = vehicleSettings(h.vm, "Safety")
            assertTrue(LayoutNode.typeInto(view.composer, "Warning level", "0.5"))
            h.until { notices.any { it is ShowToast && it.message == "The value must be at least 1." } }
            assertEquals(0.15f, h.sim.params["BAT_LOW_THR"]!![0])
            assertTrue(LayoutNode.typeInto(view.composer, "Warning level", "22"))
            h.until { notices.any { it is ShowToast && it.message == "Parameter written." } }
            collector.cancel()
            assertEquals(0.22f, h.sim.params["BAT_LOW_THR"]!![0])
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.texts(view.composer).contains("22 %"))
        }
    }
}
