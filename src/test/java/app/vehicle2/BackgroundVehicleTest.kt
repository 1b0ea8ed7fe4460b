package app.vehicle2

import app.settings2.VehicleHarness
import com.seldetec.drtview.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sim.MavlinkVehicleSim

/**
 * Several vehicles (job 5): a second vehicle on the link that is not the one shown is watched in the background;
 * when it arms, the app says so.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundVehicleTest {
    @Test
    fun backgroundVehicleArmingIsSpoken() = runBlocking {
        VehicleHarness().use { h ->
            MavlinkVehicleSim(0).use { second ->
                second.sysid = 2
                second.setGcs(h.sim.gcsPort())
                second.start()
                h.until { com.seldetec.drtview.mavlink.vehicle.VehicleManager.getBySysId(2)?.isMavlinkConnected?.value == true }
                val spoken = async(start = CoroutineStart.UNDISPATCHED) {
                    h.vm.alerts.first { it is TtsResource && it.resId == R.string.multivehicle_tts_armed } as TtsResource
                }
                second.armed = true
                h.until { spoken.isCompleted }
                assertEquals(listOf<Any>(2), spoken.await().args)
            }
        }
    }
}
