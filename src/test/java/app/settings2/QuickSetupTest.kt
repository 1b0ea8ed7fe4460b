package app.settings2

import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Vehicle settings, quick setup (job 33): applying the NEXA1 preset writes its collision-prevention distance (CP_DIST)
 * and height limit (GF_MAX_VER_DIST) to the vehicle stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class QuickSetupTest {
    @Test
    fun presetWritesItsDistanceAndHeightLimit() = runBlocking {
        val limits = mapOf("CP_DIST" to floatArrayOf(-1f, 9f), "GF_MAX_VER_DIST" to floatArrayOf(0f, 9f))
        VehicleHarness(limits).use { h ->
            val view = vehicleSettings(h.vm, "Quick setup")
            assertTrue(LayoutNode.clickableWithText(view.composer, "Apply NEXA1").click())
            h.until { h.sim.params["CP_DIST"]!![0] == 3f && h.sim.params["GF_MAX_VER_DIST"]!![0] == 120f }
        }
    }
}
