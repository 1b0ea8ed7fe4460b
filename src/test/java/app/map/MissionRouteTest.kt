package app.map

import app.settings2.settled
import app.tiles.SimulationController
import com.seldetec.drtview.mavlink.mission.MissionItem
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapui.latLngToWorld
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Mission path on the tile map (job 31): the route effect MapScreenKt runs on the mission store's items (MissionRouteLoader)
 * pins each item that has a place, leaves out the return (RTL) item, and draws the route from the home through them;
 * the next pass, after the plan changed, takes the pins that are no longer in it off.
 */
@RunWith(RobolectricTestRunner::class)
class MissionRouteTest {
    @Test
    fun routeRunsFromHomeThroughThePlacedItemsAndFollowsThePlan() {
        val map = SimulationController(65536, 65536) {}
        try {
            val markers = mutableListOf<Any?>()
            val lines = mutableListOf<Any?>()
            val plan = listOf(
                MissionItem(seq = 0, x = 375010000, y = 1270010000),
                MissionItem(seq = 1, command = 20), // RETURN_TO_LAUNCH: no place of its own
                MissionItem(seq = 2, x = 375020000, y = 1270020000),
            )
            fun pass(items: List<MissionItem>) = map.scope.launch {
                missionRouteLoader(markers, lines, map, g3.Density(1f, 1f), items, 37.5, 127.0, false, -1, 2)
            }
            pass(plan)
            assertTrue(settled { map.clock.has("mission_route") && map.stateHolder.containsName("mission_2") })
            assertTrue(map.stateHolder.containsName("mission_0"))
            assertFalse(map.stateHolder.containsName("mission_1"))
            val route = map.clock.paths.value["mission_route"]!!.points
            val expected = listOf(latLngToWorld(37.5, 127.0), latLngToWorld(37.501, 127.001), latLngToWorld(37.502, 127.002))
            assertEquals(expected.size, route.size)
            expected.zip(route).forEach { (e, p) ->
                assertEquals(e.first, p.first, 1e-9)
                assertEquals(e.second, p.second, 1e-9)
            }

            pass(plan.take(1))
            assertTrue(settled { !map.stateHolder.containsName("mission_2") })
            assertEquals(2, map.clock.paths.value["mission_route"]!!.points.size)
        } finally {
            map.scope.cancel()
        }
    }

    private fun assertTrue(value: Boolean) = org.junit.Assert.assertTrue(value)
}
