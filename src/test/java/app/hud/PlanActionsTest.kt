package app.hud

import app.settings2.VehicleHarness
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Mission plan panel (job 20), its actions as the panel builds them over the vehicle stand-in: RTL appends an item
 * after the highest seq (0, 1, 4 give 5), upload (PlanAction 1) sends the plan, and download (the panel's
 * ViewModelAction 27, StateActionCallable's download) brings the vehicle's items back into the store.
 */
@RunWith(RobolectricTestRunner::class)
class PlanActionsTest {
    @Test
    fun rtlUploadAndDownload() = runBlocking {
        VehicleHarness().use { h ->
            MissionStore.updateMissionItems(listOf(
                MissionItem(seq = 0, x = 473977418, y = 85455939),
                MissionItem(seq = 1, x = 473980000, y = 85460000),
                MissionItem(seq = 4, x = 473990000, y = 85470000),
            ))
            PlanAction(0, h.vm).invoke()
            val rtl = MissionStore.missionItems.value.last()
            assertEquals(5, rtl.seq)
            assertEquals(20, rtl.command)

            PlanAction(1, h.vm).invoke()
            h.until { h.sim.mission.size == 4 }
            assertEquals(20, h.sim.mission[3].command)

            MissionStore.updateMissionItems(emptyList())
            ViewModelAction(27, h.vm).invoke()
            h.until { MissionStore.missionItems.value.size == 4 }
            assertEquals(20, MissionStore.missionItems.value[3].command)
            assertEquals(473980000, MissionStore.missionItems.value[1].x)
        }
    }
}
