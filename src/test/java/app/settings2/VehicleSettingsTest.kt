/*
 * Checks that the vehicle settings screen opens on the parameter list and that switching tabs
 * hides the list and brings it back. A view model from the rule is given one parameter directly,
 * vehicleSettings composes the screen over it, and each tab click is followed by draining the main
 * looper so the next text check sees the recomposed tree.
 */
package app.settings2

import android.os.Looper
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavParameter
import j2.LayoutNode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The flight screen's vehicle settings (StateActionLambda 4): the parameter tab lists, a tab switch shows its section. */
@RunWith(RobolectricTestRunner::class)
class VehicleSettingsTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    @Test
    fun tabsSwitchBetweenTheVehicleSections() {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.init(app)
        val vm = models.create()
        // The parameter list is set on the view model by hand, so the screen shows it with no
        // vehicle link.
        vm.parameters.value = listOf(MavParameter("BAT1_N_CELLS", 4f, 9))
        val view = vehicleSettings(vm)
        assertTrue(LayoutNode.texts(view.composer).contains("BAT1_N_CELLS"))

        assertTrue(LayoutNode.clickableWithText(view.composer, app.getString(com.seldetec.drtview.R.string.log_section_list)).click())
        shadowOf(Looper.getMainLooper()).idle()
        // The missing name is what shows the switch happened: the parameter tab's rows have left
        // the tree.
        assertFalse(LayoutNode.texts(view.composer).contains("BAT1_N_CELLS"))
        assertTrue(LayoutNode.clickableWithText(view.composer, app.getString(com.seldetec.drtview.R.string.settings_tab_parameter)).click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.texts(view.composer).contains("BAT1_N_CELLS"))
    }
}
