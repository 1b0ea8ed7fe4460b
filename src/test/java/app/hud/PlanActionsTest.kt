package app.hud

import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Mission plan panel (job 8): its RTL button (PlanAction 0) appends after the highest seq (0, 1, 4 give 5) and selects it. */
@RunWith(RobolectricTestRunner::class)
class PlanActionsTest {
    @Test
    fun rtlFollowsTheHighestSeq() {
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        MissionStore.updateMissionItems(listOf(MissionItem(seq = 0), MissionItem(seq = 1), MissionItem(seq = 4)))
        PlanAction(0, vm).invoke()
        val rtl = MissionStore.missionItems.value.last()
        assertEquals(5, rtl.seq)
        assertEquals(20, rtl.command)
        assertEquals(3, MissionStore.selectedItemIndex.value)
    }

    /** With no vehicle connection yet (no manager attached), Clear (PlanAction 2) does nothing: the plan stays. */
    @Test
    fun clearWithoutConnectionKeepsThePlan() {
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        MissionStore.updateMissionItems(listOf(MissionItem(seq = 0), MissionItem(seq = 1)))
        PlanAction(2, vm).invoke()
        assertEquals(2, MissionStore.missionItems.value.size)
    }
}
