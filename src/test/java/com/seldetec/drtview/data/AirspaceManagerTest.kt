package com.seldetec.drtview.data

import org.robolectric.RuntimeEnvironment
import android.content.Context
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.settings2.VehicleHarness
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Airspace zones (job 18): a point inside a stored prohibited polygon is PROHIBITED, one outside is in no zone; arming inside one puts up a critical banner naming it. */
@RunWith(RobolectricTestRunner::class)
class AirspaceManagerTest {
    /** Replaces the stored prohibited layer (as an update would) with one zone "P-73" around the vehicle stand-in's position. */
    private fun storeZone() {
        val context: Context = RuntimeEnvironment.getApplication()
        val ring = "[[126.97,37.56],[126.99,37.56],[126.99,37.59],[126.97,37.59],[126.97,37.56]]"
        // The app start (MainApplication) has already filled the layer from the bundled data; the stored layer is
        // replaced as an update would, then the manager is started again to read it.
        val layer = File(context.filesDir, "geo/airspace/PROHIBITED.geojson")
        val bundled = System.currentTimeMillis() + 10_000
        while (!layer.exists() && System.currentTimeMillis() < bundled) Thread.sleep(20)
        Thread.sleep(500) // the start's first reload, right after the copy, ends before this one begins
        layer.writeText(
            """{"response":{"status":"OK","result":{"featureCollection":{"type":"FeatureCollection","features":[
              {"type":"Feature","properties":{"lbl_1":"P-73"},"geometry":{"type":"Polygon","coordinates":[$ring]}}]}}}}""",
        )
        AirspaceManager.init(context)
        val deadline = System.currentTimeMillis() + 10_000
        while (AirspaceManager.getAirspaceInfoForLocation(37.58, 126.98).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun pointInsideProhibitedZone() {
        storeZone()
        val zones = AirspaceManager.getAirspaceInfoForLocation(37.58, 126.98)
        assertEquals(listOf(AirspaceManager.AirspaceType.PROHIBITED), zones.map { it.type })
        assertEquals(setOf("P-73"), AirspaceManager.airspaceNamesAt(37.58, 126.98))
        assertTrue(AirspaceManager.getAirspaceInfoForLocation(37.50, 126.98).isEmpty())
    }

    @Test
    fun armingInsideAZoneRaisesACriticalBanner() = runBlocking {
        // The vehicle stand-in reports 37.5665 N 126.978 E; the view model has the active sortie report its arm-time
        // check (FlightSession.ui), which the heartbeat's arm edge runs.
        storeZone()
        VehicleHarness().use { harness ->
            harness.until { MavlinkStore.latitude.value != 0.0 }
            harness.vm.arm()
            harness.until { MessageLog.messages.value.any { it.text == "P-73" } }
            assertEquals(Severity.CRITICAL, MessageLog.messages.value.first { it.text == "P-73" }.severity)
            harness.sim.armed = false // put back disarmed for the tests after this one
            harness.until { !MavlinkStore.isArmed.value }
        }
        MessageLog.speaker = null
    }
}
