package monitor

import androidx.lifecycle.viewModelScope
import app.settings2.settled
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 12, job 11: the link banners as MainActivity starts them (ViewModelJob 5 over the MAVLink connected flag). */
@RunWith(RobolectricTestRunner::class)
class LinkBannerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val vm = MainViewModel(app)

    @After
    fun close() {
        vm.viewModelScope.cancel()
        VehicleManager.clear()
    }

    @Test
    fun lostLinkWarnsWithReconnectAndARestoredLinkClearsIt() {
        VehicleManager.clear()
        // A vehicle whose heartbeat came in (what the packet handlers do for the first HEARTBEAT).
        val vehicle = VehicleManager.onVehicleHeartbeat(1, 1, System.currentTimeMillis())
        vehicle.isMavlinkConnected.value = true
        var reconnects = 0
        vm.reconnectAction = { reconnects++ }
        vm.viewModelScope.launch(block = ViewModelJob(vm, null, 5))
        assertTrue(settled { MavlinkStore.isMavlinkConnected.value })
        // What the store does when the link times out.
        vehicle.isMavlinkConnected.value = false
        assertTrue(settled { MessageLog.messages.value.any { it.tag == "link_lost" } })
        val lost = MessageLog.messages.value.first { it.tag == "link_lost" }
        assertEquals(app.getString(R.string.banner_disconnected), lost.text)
        assertEquals(Severity.WARNING, lost.severity)
        assertEquals(app.getString(R.string.hud_link_reconnect), lost.action!!.label)
        lost.action!!.onClick()
        assertEquals(1, reconnects)
        // The next heartbeat of the vehicle that is back.
        vehicle.isMavlinkConnected.value = true
        assertTrue(settled { MessageLog.messages.value.none { it.tag == "link_lost" } })
        assertTrue(MessageLog.messages.value.any { it.text == app.getString(R.string.banner_connected) })
    }
}
