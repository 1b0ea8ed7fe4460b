package app.settings2

import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Vehicle settings, inspector (job 33 / 13): the Inspector tab lists the messages the vehicle stand-in sends over the
 * link (as the manager records them) with their rates, a tapped HEARTBEAT shows its fields, and a tapped field is charted (its series
 * listed, the inspector sampling its message).
 */
@RunWith(RobolectricTestRunner::class)
class InspectorSettingsTest {
    @Test
    fun inspectorListsTheVehiclesMessagesAndShowsAFramesFields() = runBlocking {
        MavlinkInspector.clear()
        VehicleHarness().use { h ->
            val view = vehicleSettings(h.vm, "Inspector")
            val heartbeat = { LayoutNode.texts(view.composer).firstOrNull { it.startsWith("HEARTBEAT ") } }
            h.until { heartbeat() != null }
            h.until { heartbeat()!!.endsWith(" Hz") && !heartbeat()!!.endsWith(" 0.0 Hz") } // its rate, advanced each second

            assertTrue(LayoutNode.clickableWithText(view.composer, heartbeat()!!).click())
            // The next heartbeat after the tap fills the detail: the message's fields with their values.
            h.until { LayoutNode.texts(view.composer).any { it.startsWith("autopilot = ") } }

            val field = LayoutNode.texts(view.composer).first { it.startsWith("autopilot = ") }
            assertTrue(LayoutNode.clickableWithText(view.composer, field).click())
            // The series fills from the next heartbeats: its value range is shown.
            h.until { LayoutNode.texts(view.composer).any { it.startsWith("HEARTBEAT: autopilot ") && " .. " in it } }
            view.disposeComposition() // leaves no session or sampling loop running for later tests
        }
    }
}
