/*
 * Composes single settings sections into a ComposeView on a ContentLayout activity, clicks their
 * controls by visible text through LayoutNode, and waits with settled for the process-wide
 * SettingsStore to change. Because the store outlives each test, every test first reads or resets
 * the current values so that its click always causes a change.
 */
package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.data.SettingsStore
import girl.ContentLayout
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** App settings sections (job 32): the settings panel's Sound and UI sections change the stored settings. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsSectionsTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    /**
     * SettingsStore.init runs before composition so the section reads stored values;
     * createComposition composes at once so view.composer can be searched right after show
     * returns.
     */
    private fun show(section: (w0.i_2) -> Unit): ComposeView {
        SettingsStore.init(RuntimeEnvironment.getApplication())
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { composer: Any?, _: Any? -> section(composer as w0.i_2) }
        view.createComposition()
        return view
    }


    @Test
    fun soundSectionChoosesTheAlertType() {
        val view = show { SettingsScreens.SoundSettings(0, it) }
        // Clicks whichever option is not current, so the click always changes the stored value.
        val other = if (SettingsStore.alertType.value == "Beep") "Voice" else "Beep"
        assertTrue(LayoutNode.clickableWithText(view.composer, other).click())
        // The Voice option is stored as TTS.
        val expected = if (other == "Voice") "TTS" else "Beep"
        // settled waits for the store to take the new value before it is asserted.
        settled { SettingsStore.alertType.value == expected }
        assertEquals(expected, SettingsStore.alertType.value)
    }

    @Test
    fun uiSectionTogglesTheHorizon() {
        val view = show { SettingsScreens.UiSettings(0, it) }
        val before = SettingsStore.showHorizon.value
        assertTrue(LayoutNode.clickableWithText(view.composer, "Artificial horizon").click())
        settled { SettingsStore.showHorizon.value != before }
        assertEquals(!before, SettingsStore.showHorizon.value)
    }

    @Test
    fun joystickSectionTurnsTheControllerOnAndPicksMode2() {
        val vm = models.create()
        val view = show { SettingsScreens.JoystickSettings(vm, app.coroutines.flow.BinaryFunction { _, _ -> Unit }, it, 0) }
        // Both settings are forced off first, so the click below turns the controller on whatever
        // an earlier test left.
        SettingsStore.toggleJoystickEnabled(false)
        SettingsStore.setJoystickMode2(false)
        assertTrue(settled { !SettingsStore.joystickEnabled.value && !SettingsStore.joystickMode2.value })
        assertTrue(LayoutNode.clickableWithText(view.composer, "Use game controller").click())
        assertTrue(settled { SettingsStore.joystickEnabled.value })
        // The stick mode picker opens on its current value; the other mode is then chosen.
        assertTrue(LayoutNode.clickableWithText(view.composer, "Mode 1").click())
        // The picker's options appear only after recomposition, so the wait comes before the
        // click.
        assertTrue(settled { LayoutNode.clickableWithText(view.composer, "Mode 2") != null })
        assertTrue(LayoutNode.clickableWithText(view.composer, "Mode 2").click())
        assertTrue(settled { SettingsStore.joystickMode2.value })
    }

    @Test
    fun joystickSectionMapsControllerButtonsToActions() {
        val vm = models.create()
        val view = show { SettingsScreens.JoystickSettings(vm, app.coroutines.flow.BinaryFunction { _, _ -> Unit }, it, 0) }
        // Bindings an earlier test stored are cleared (SettingsStore lives for the process).
        joystick.JoystickUtils.parseBindings(SettingsStore.joystickButtonMap.value).keys.forEach { SettingsStore.setJoystickButtonAction(it, joystick.Kind.NONE) }
        // No controller is attached, so all 15 buttons are offered, unassigned, under the closed chip.
        assertTrue(settled { LayoutNode.clickableWithText(view.composer, "Unassigned 15 \u25be") != null })
        // Opens the chip, whose arrow flips from ▾ to ▴, so the unassigned buttons' pickers are
        // shown.
        assertTrue(LayoutNode.clickableWithText(view.composer, "Unassigned 15 \u25be").click())
        // Button 1's picker (the first showing None) gets Arm, then button 2's gets Land: both bindings stay.
        for (action in listOf("Arm", "Land")) {
            assertTrue(settled { LayoutNode.clickableWithText(view.composer, "None") != null })
            // clickableWithText takes the first match, which is the lowest unassigned button still
            // showing None.
            assertTrue(LayoutNode.clickableWithText(view.composer, "None").click())
            assertTrue(settled { LayoutNode.clickableWithText(view.composer, action) != null })
            assertTrue(LayoutNode.clickableWithText(view.composer, action).click())
            assertTrue(settled { SettingsStore.joystickButtonMap.value.contains(action.uppercase()) })
        }
        // Bindings are stored as zero-based index=ACTION pairs joined by semicolons: button 1 is 0
        // and button 2 is 1.
        assertEquals("0=ARM;1=LAND", SettingsStore.joystickButtonMap.value)
        // The mapper's binding cache holds the same two bindings as the stored string.
        assertEquals(mapOf(0 to joystick.Kind.ARM, 1 to joystick.Kind.LAND), input.JoystickInputMapper.bindingCache.toMap())
        // Two of the 15 buttons are now bound, which leaves 13 under the chip, and the chip is
        // still open.
        assertTrue(settled { LayoutNode.texts(view.composer).contains("Unassigned 13 \u25b4") })
        // A button held on the controller is marked on its row.
        joystick.JoystickState.buttonMask.value = 1
        assertTrue(settled { LayoutNode.texts(view.composer).contains("Button 1  \u25cf") })
        // The mask is reset because JoystickState is shared with later tests.
        joystick.JoystickState.buttonMask.value = 0
    }
}
