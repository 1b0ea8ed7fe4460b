package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.vehicle.VehicleConnection
import com.seldetec.drtview.data.SettingsStore
import girl.ContentLayout
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App settings (job 32), developer mode: the fifth tap on the logo offers to turn it on, which turns it on and says so;
 * while it is on, the info section offers to turn it off, which turns it off and says so; for the device type OTHER
 * (whose developer menus are open anyway) the page offers nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperModeTest {
    @Test
    fun developerModeIsTurnedOffFromTheInfoSectionButNotForOtherDevices() {
        val turnOff = "Turn off developer mode"
        val toasts = mutableListOf<Pair<String, Boolean>>()
        val deviceType = SettingsStore.deviceType.value
        try {
            SettingsStore.setDeviceType("SIYI_RC7")
            SettingsStore.setDeveloperModeEnabled(false)
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { _: Any?, _: Any? ->
                settingsScreen(VehicleConnection(null), "1.0", {}, { text, isError -> toasts += text to isError }, { true }, {})
            }
            view.createComposition()
            val logo = { LayoutNode.all(view.composer).single { it.contentDescription == "App logo" } }
            repeat(4) { assertTrue(logo().click()); shadowOf(Looper.getMainLooper()).idle() }
            assertFalse("Turn on developer mode?" in LayoutNode.texts(view.composer))
            assertTrue(logo().click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Turn on")!!.click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(SettingsStore.isDeveloperModeEnabled.value)
            assertEquals(listOf("Developer mode turned on." to false), toasts)
            toasts.clear()
            assertTrue(LayoutNode.clickableWithText(view.composer, turnOff).click())
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(SettingsStore.isDeveloperModeEnabled.value)
            assertEquals(listOf("Developer mode turned off." to false), toasts)
            assertFalse(turnOff in LayoutNode.texts(view.composer))

            SettingsStore.setDeveloperModeEnabled(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(turnOff in LayoutNode.texts(view.composer))
            SettingsStore.setDeviceType("OTHER")
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(turnOff in LayoutNode.texts(view.composer))
        } finally {
            SettingsStore.setDeveloperModeEnabled(false)
            SettingsStore.setDeviceType(deviceType) // as it was for the next test
        }
    }
}
