package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.mavlink.MavParameter
import girl.ContentLayout
import j2.LayoutNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import app.vehicle2.ShowToastRes
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.seldetec.drtview.data.parameter.ParamFileHeader
import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.data.parameter.ParameterDiffResult
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Vehicle settings, parameters (job 33): a value chosen in the editor is written to the vehicle; reset-all is refused while armed; the chosen differences of a parameter file are written. */
@RunWith(RobolectricTestRunner::class)
class ParameterEditorTest {
    @Test
    fun valueChosenInTheEditorIsWrittenToTheVehicle() = runBlocking {
        VehicleHarness().use { h ->
            // The cell count is an enumerated parameter: the editor offers its values in a dropdown.
            ParameterMetadataManager.store.installBuiltin(mapOf("BAT1_N_CELLS" to ParameterMetaData(
                "BAT1_N_CELLS", "Battery", "INT32", false, "Cells", null, 1f, 12f, 4f, 0, false, null, mapOf(4 to "4S", 6 to "6S"), null)))
            var dismissed = false
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { _: Any?, _: Any? ->
                parameterEditDialog(MavParameter("BAT1_N_CELLS", 4f, 6), h.vm, { dismissed = true }, { _, _ -> })
            }
            view.createComposition()
            assertTrue(LayoutNode.clickableWithText(view.composer, "4S").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "6S").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "OK").click())
            // An INT32 goes out as its bits; the stand-in reads it back as the number, and the list keeps the number.
            h.until { h.sim.params["BAT1_N_CELLS"]!![0] == 6f && dismissed && h.vm.params.value.any { it.name == "BAT1_N_CELLS" && it.value == 6f } }
        }
    }

    /**
     * Issue 26 (job 7): after the parameters on connect the vehicle's own parameter metadata is read (COMPONENT_METADATA,
     * its files over MAVLink FTP); the parameter tab shows a unit and the reboot mark, and its editor holds a value past
     * the range for its warning instead of writing it.
     */
    @Test
    fun vehicleMetadataGivesUnitsRebootMarkAndRangeWarning() = runBlocking {
        VehicleHarness().use { h ->
            h.sim.componentMetadata = true // before the main looper runs the connect's parameter read
            try {
                h.until { ParameterMetadataManager.getMetaData("RTL_RETURN_ALT")?.max == 150f }
                val view = vehicleSettings(h.vm)
                h.until { "RTL_RETURN_ALT" in LayoutNode.texts(view.composer) }
                assertTrue("m/s" in LayoutNode.texts(view.composer)) // MPC_XY_VEL_MAX's unit
                assertTrue(LayoutNode.all(view.composer).any { it.contentDescription == "Needs reboot" }) // SYS_AUTOSTART
                assertTrue(LayoutNode.clickableWithText(view.composer, "RTL_RETURN_ALT").click())
                shadowOf(Looper.getMainLooper()).idle()
                LayoutNode.all(view.composer).last { it.onValueChange != null }.onValueChange.invoke("200") // the editor's value
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(LayoutNode.clickableWithText(view.composer, "OK").click())
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(LayoutNode.texts(view.composer).containsAll(listOf("Value out of range", "The value must be at most 150.0.")))
                assertEquals(30f, h.sim.params["RTL_RETURN_ALT"]!![0])
            } finally {
                ParameterMetadataManager.store.resetToBuiltin() // the app-wide store: no later test meets this vehicle's metadata
            }
        }
    }

    @Test
    fun resetAllIsRefusedWhileArmed() = runBlocking {
        VehicleHarness().use { h ->
            h.sim.armed = true
            h.until { MavlinkStore.isArmed.value }
            val notices = mutableListOf<Any>()
            val collector = launch(Dispatchers.Unconfined) { h.vm.uiEvents.collect { notices.add(it) } }
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { _: Any?, _: Any? -> parameterScreen(h.vm, {}, {}, {}, { _, _ -> }) }
            view.createComposition()
            // The menu button is the clickable node that holds the "more" icon.
            val nodes = LayoutNode.all(view.composer)
            val icon = nodes.indexOfFirst { it.image?.toString() == Icons.Filled.MoreVert.toString() }
            assertTrue(nodes.subList(0, icon).last { it.clickable() != null }.click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Reset all parameters").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Reset").click())
            h.until { notices.any { it is ShowToastRes && it.resId == R.string.drtservo_apply_blocked_armed } }
            collector.cancel()
            // The vehicle is put back disarmed for the tests after this one.
            h.sim.armed = false
            h.until { !MavlinkStore.isArmed.value }
        }
    }

    @Test
    fun chosenDifferencesOfAParameterFileAreWritten() = runBlocking {
        VehicleHarness().use { h ->
            // A loaded file differs from the vehicle in two values; one of them is unticked in the dialog.
            h.vm.diffSessionToken = h.vm.mavlinkManager.vehicleSessionToken
            h.vm.paramDiffResult.value = ParameterDiffResult(listOf(
                ParameterDiffItem("RTL_RETURN_ALT", 45.0, 30f, 9, 1, true, false, true),
                ParameterDiffItem("MPC_XY_VEL_MAX", 8.0, 12f, 9, 1, true, false, true),
            ), 2, 0, false, ParamFileHeader(1))
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { _: Any?, _: Any? -> parameterScreen(h.vm, {}, {}, {}, { _, _ -> }) }
            view.createComposition()
            assertTrue(LayoutNode.clickableWithText(view.composer, "MPC_XY_VEL_MAX: 12.0 \u2192 8.0").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Apply (1)").click())
            h.until { h.sim.params["RTL_RETURN_ALT"]!![0] == 45f && h.vm.paramDiffResult.value == null }
            assertEquals(12f, h.sim.params["MPC_XY_VEL_MAX"]!![0])
        }
    }

    @Test
    fun integerOfAParameterFileIsWrittenAsItsNumber() = runBlocking {
        VehicleHarness().use { h ->
            h.vm.diffSessionToken = h.vm.mavlinkManager.vehicleSessionToken
            h.vm.applyParamDiff(listOf(ParameterDiffItem("BAT1_N_CELLS", 6.0, 4f, 6, 1, true, false, true)))
            h.until { h.sim.params["BAT1_N_CELLS"]!![0] == 6f }
        }
    }
}
