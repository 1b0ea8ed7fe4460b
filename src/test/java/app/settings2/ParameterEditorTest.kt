package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.link.CreateLinkLambda
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.link.AndroidLinkPlatform
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import girl.ContentLayout
import j2.LayoutNode
import java.io.File
import java.net.DatagramSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sim.MavlinkVehicleSim

/** Vehicle settings, parameters (job 33): a value chosen in the parameter editor is written to the vehicle. */
@RunWith(RobolectricTestRunner::class)
class ParameterEditorTest {
    private suspend fun until(check: () -> Boolean) = withTimeout(20_000) {
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(50)
        }
    }

    @Test
    fun valueChosenInTheEditorIsWrittenToTheVehicle() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AndroidLinkPlatform.install(app)
        LinkManager.disconnectAll()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val localPort = DatagramSocket(0).use { it.localPort }
        val sim = MavlinkVehicleSim(0)
        sim.setGcs(localPort)
        sim.start()
        val manager = MavlinkManager(File(app.cacheDir, "param_cache"))
        manager.start(scope)
        val config = ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort)
        val link = CreateLinkLambda(config, 0).invoke(scope)!!
        manager.setLink(link)
        val vm = MainViewModel(app)
        try {
            until { LinkManager.isSendableLink(link.linkId) && MavlinkStore.droneSysId.value == MavlinkVehicleSim.SYSID }
            vm.attachMavlinkManager(manager)
            // The cell count is an enumerated parameter: the editor offers its values in a dropdown.
            val cells = mapOf(4 to "4S", 6 to "6S")
            ParameterMetadataManager.store.installBuiltin(mapOf("BAT1_N_CELLS" to ParameterMetaData(
                "BAT1_N_CELLS", "Battery", "INT32", false, "Cells", null, 1f, 12f, 4f, 0, false, null, cells, null)))
            var dismissed = false
            val activity = Robolectric.buildActivity(ContentLayout::class.java).setup().get()
            val view = ComposeView(activity)
            view.setContent { _: Any?, _: Any? ->
                parameterEditDialog(MavParameter("BAT1_N_CELLS", 4f, 6), vm, { dismissed = true }, { _, _ -> })
            }
            view.createComposition()
            assertTrue(LayoutNode.clickableWithText(view.composer, "4S").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "6S").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "OK").click())
            until { sim.params["BAT1_N_CELLS"]!![0] == 6f && dismissed }
        } finally {
            vm.viewModelScope.cancel()
            manager.stop()
            LinkManager.disconnectAll()
            VehicleManager.clear()
            sim.close()
            scope.cancel()
        }
    }
}
