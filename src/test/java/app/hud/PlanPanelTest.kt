package app.hud

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.settings2.VehicleHarness
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Mission plan panel (job 8), composed as the flight screen opens it (MissionDrawer.showPlanPanel over the vehicle
 * stand-in): its Download button brings the vehicle's plan into the panel's list (a "WP n" row per waypoint and the
 * return item), and a row's click opens that item's editor.
 */
@RunWith(RobolectricTestRunner::class)
class PlanPanelTest {
    @Test
    fun downloadShowsTheVehiclesItems() = runBlocking {
        VehicleHarness().use { h ->
            // The vehicle holds a plan of two waypoints and a return (sent as the panel's upload does).
            MissionStore.updateMissionItems(listOf(
                MissionItem(seq = 0, x = 473977418, y = 85455939),
                MissionItem(seq = 1, x = 473980000, y = 85460000),
                MissionItem.createRTL(2),
            ))
            PlanAction(1, h.vm).invoke()
            h.until { h.sim.mission.size == 3 }
            MissionStore.updateMissionItems(emptyList())
            MissionStore.setSelectedItemIndex(-1)

            val view = ComposeView(RuntimeEnvironment.getApplication())
            view.setContent { c: Any?, _: Any? ->
                MissionDrawer.showPlanPanel(h.vm, { Unit }, c as app.compose2.Composer, 0)
            }
            view.createComposition()
            val composer = view.composer
            assertTrue(LayoutNode.texts(composer).contains("Mission"))
            assertFalse(LayoutNode.texts(composer).contains("WP 1"))

            assertTrue(LayoutNode.clickableWithText(composer, "Download").click())
            h.until {
                shadowOf(Looper.getMainLooper()).idle()
                LayoutNode.texts(composer).containsAll(listOf("WP 0", "WP 1", "Return"))
            }

            // A row's click selects its item: the panel shows the item editor instead of the list.
            assertTrue(LayoutNode.clickableWithText(composer, "WP 1").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, MissionStore.selectedItemIndex.value)
            assertTrue(LayoutNode.texts(composer).contains("Waypoint 1"))
            assertFalse(LayoutNode.texts(composer).contains("WP 0"))
        }
    }
}
