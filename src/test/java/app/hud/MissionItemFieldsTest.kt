package app.hud

import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Mission plan panel (job 30): the item editor's text fields write altitude, speed, yaw and hold into one item. */
@RunWith(RobolectricTestRunner::class)
class MissionItemFieldsTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    @Test
    fun editorFieldsWriteTheirItem() {
        val vm = models.create()
        MissionStore.updateMissionItems(listOf(MissionItem(seq = 0), MissionItem(seq = 1, param4 = 90f)))

        ParamTextCallback(vm, 1, 0).invoke("12.5")   // altitude
        ParamTextCallback(vm, 1, 1).invoke("7")      // speed
        ParamTextCallback(vm, 1, 3).invoke("4")      // hold
        ParamTextCallback(vm, 1, 0).invoke("abc")    // not a number: ignored
        var item = MissionStore.missionItems.value[1]
        assertEquals(12.5f, item.z)
        assertEquals(7f, item.speed)
        assertEquals(4f, item.param1)
        assertEquals(90f, item.param4)
        assertEquals(MissionItem(seq = 0), MissionStore.missionItems.value[0])

        ParamTextCallback(vm, 1, 2).invoke("")       // a blank yaw clears it
        item = MissionStore.missionItems.value[1]
        assertTrue(item.param4.isNaN())
        assertEquals(12.5f, item.z)
    }
}
