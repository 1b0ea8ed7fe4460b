package app.vehicle2

import app.settings2.VehicleHarness
import app.ui.components.AlertLevel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Missions (job 8): when the plan on the vehicle changes after it was synced here, the plan is downloaded again and
 * the user is told so.
 */
@RunWith(RobolectricTestRunner::class)
class VehiclePlanChangeTest {
    @Test
    fun planChangedOnTheVehicleIsReloadedAndTold() = runBlocking {
        VehicleHarness().use { h ->
            try {
                MissionStore.clearMission() // no unsaved edits here (an earlier test may have left some)
                val missions = h.vm.mavlinkManager.missionManager!!
                val items = listOf(MissionItem(seq = 0, x = 375_000_000, y = 1_270_000_000, z = 30f),
                    MissionItem(seq = 1, x = 375_010_000, y = 1_270_010_000, z = 40f))
                assertTrue(withTimeout(20_000) { suspendCancellableCoroutine { c -> missions.uploadMission(items) { c.resume(it) } } })
                val told = async(start = CoroutineStart.UNDISPATCHED) {
                    h.vm.uiEvents.first { it is ShowToastRes && it.resId == R.string.plan_vehicle_changed_reloaded } as ShowToastRes
                }
                // Another station drops an item on the vehicle; the autopilot's MISSION_CURRENT then counts one.
                h.sim.mission.removeAt(1)
                h.sim.missionId++
                h.sim.streamMissionCurrent = true
                h.until { told.isCompleted }
                assertEquals(AlertLevel.NORMAL, told.await().level)
                assertEquals(1, MissionStore.missionItems.value.size)
            } finally {
                MissionStore.clearMission()
            }
        }
    }
}
