package app.map

import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.mission.MissionStore
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Map tap (AirspaceTapHandler, the tile map's tap): while the plan is edited a tap adds a waypoint there; otherwise it drops the go-to target and closes the callout. */
@RunWith(RobolectricTestRunner::class)
class MapTapTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    @Test
    fun tapAddsWaypointWhileEditingAndOtherwiseClearsTheTarget() {
        val vm = models.create()
        var closed = 0
        val closeCallout = w0.j_2.static_<Any?>(db.l_2 { closed++; pa.r_2.for_ })
        val tap = AirspaceTapHandler(AtomicReference<Any?>(Any()), vm, closeCallout, 0)
        val world = MercatorUtil.latLngToWorld(37.5, 127.25)

        MissionStore.clearMission() // the plan is process-wide: an earlier test's (or vehicle's) items may be left in it
        val before = MissionStore.missionItems.value.size
        vm.missionEditing.value = true
        tap.invoke(world.goto_, world.this_)
        val added = MissionStore.missionItems.value.last()
        assertEquals(before + 1, MissionStore.missionItems.value.size)
        assertEquals(375000000.0, added.x.toDouble(), 2.0)
        assertEquals(1272500000.0, added.y.toDouble(), 2.0)
        assertEquals(vm.defaultAltitude.value, added.z, 0f)
        assertEquals(0, closed)

        vm.missionEditing.value = false
        vm.pendingTarget.value = pa.ne(1.0, 2.0)
        tap.invoke(world.goto_, world.this_)
        assertNull(vm.pendingTarget.value)
        assertEquals(1, closed)
        assertEquals(before + 1, MissionStore.missionItems.value.size)
    }
}
