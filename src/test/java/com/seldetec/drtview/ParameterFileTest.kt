package com.seldetec.drtview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import com.seldetec.drtview.data.SettingsStore
import j2.LayoutNode
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Issue 26 (job 7), from the start: the flight screen's settings (status bar Settings: General's App settings card
 * opens the app's sections, its Vehicle settings card the vehicle's settings; issue 33: the no-video notice's Settings, the same); the parameter tab's Export writes the vehicle's parameters to the file the user picks, its Import
 * opens the picked file's differences in the compare dialog, whose Apply writes them to the vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class ParameterFileTest {
    @get:Rule val noService = StartApp.noServiceLeft()
    private val app = RuntimeEnvironment.getApplication()

    private lateinit var activity: MainActivity
    private fun screen() = StartApp.screen(activity)
    private fun press(text: String) = assertTrue(text, StartApp.run(app, 20_000) { LayoutNode.clickableWithText(screen(), text)?.click() == true })
    private fun pressHolding(node: (LayoutNode) -> Boolean) = assertTrue(StartApp.run(app, 20_000) { // an icon's button
        val nodes = LayoutNode.all(screen())
        nodes.indexOfFirst(node) > 0 && nodes.subList(0, nodes.indexOfFirst(node)).last { it.clickable() != null }.click()
    })
    private fun pick(item: Int, file: File) { // the parameter menu's item; the user picks file in the picker it starts
        pressHolding { it.image?.toString() == Icons.Filled.MoreVert.toString() }
        press(app.getString(item))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** From the start, [openSettings] opens the vehicle settings: their parameter tab exports a file and imports it changed. */
    private fun exportAndImportFrom(openSettings: () -> Unit) {
        StartApp.startVehicle(app).use { vehicle ->
            SettingsStore.setAppLanguage("en")
            SettingsStore.setAgreementAccepted(true)
            SettingsStore.setDeviceType("OTHER") // the start goes on to the flight screen by itself
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            activity = controller.get()
            // Read on connect: the vehicle's parameters.
            assertTrue(StartApp.run(app, 40_000) { activity.mainViewModel.params.value.size == vehicle.params.size })
            openSettings()

            val file = File(app.cacheDir, "picked.params")
            pick(R.string.param_menu_export, file)
            assertTrue(StartApp.run(app, 10_000) { file.exists() && Regex("\tRTL_RETURN_ALT\t30(\\.0)?\t") in file.readText() })
            file.writeText(file.readText().replace(Regex("(\tRTL_RETURN_ALT\t)[0-9.]+"), "$145"))
            pick(R.string.param_menu_import, file)
            press("Apply (1)")
            assertTrue(StartApp.run(app, 10_000) { vehicle.params["RTL_RETURN_ALT"]!![0] == 45f })
            assertEquals(12f, vehicle.params["MPC_XY_VEL_MAX"]!![0])
            StartApp.close(controller)
        }
    }

    /**
     * The flight screen's status bar Settings: the general panel's app settings card opens the app's sections, back,
     * its vehicle settings card the vehicle's settings.
     */
    @Test
    fun parameterTabExportsAndImportsAParameterFile() = exportAndImportFrom {
        pressHolding { it.contentDescription == app.getString(R.string.hud_settings) }
        press(app.getString(R.string.settings_app))
        assertTrue(StartApp.run(app, 20_000) { LayoutNode.texts(screen()).containsAll(listOf("Recording", "Map", "Sound")) })
        press(app.getString(R.string.home_guide_back))
        press(app.getString(R.string.settings_vehicle))
    }

    /**
     * Issue 33 item 1: a tap on the map's picture-in-picture (the box over it, before its minimize button) makes the
     * map full size; the no-video notice under it has Settings, which opens the vehicle settings: they export and import too.
     */
    @Test
    fun noVideoNoticeSettingsExportAndImportAParameterFile() = exportAndImportFrom {
        val minimize = { LayoutNode.all(screen()).indexOfFirst { it.contentDescription == "Minimize PIP" } }
        assertTrue(StartApp.run(app, 20_000) { minimize() > 0 }) // the flight screen
        assertTrue(LayoutNode.all(screen()).subList(0, minimize()).filter { it.clickable() != null }.dropLast(1).last().click())
        press(app.getString(R.string.hud_settings))
    }
}
