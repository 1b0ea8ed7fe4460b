@file:JvmName("VehicleSettingsKt")

package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.coroutines.flow.BinaryFunction
import app.ui.components.AlertComposables
import app.ui.components.AlertLevel
import app.vehicle2.MainViewModel
import app.vehicle2.ShowToast
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavParameter
import kotlinx.coroutines.launch

/** One tab of the vehicle settings: its title and its content (view model, message sink (text, isError), composer, changed). */
class VehicleSettingsTab(val title: Int, val content: (MainViewModel, BinaryFunction, w0.i_2, Int) -> Unit)

/** The vehicle settings tabs in their order; each takes the view model and a message sink, as their restart lambdas do. */
val vehicleSettingsTabs = listOf(
    VehicleSettingsTab(R.string.settings_tab_parameter, ::ParameterTab),
    VehicleSettingsTab(R.string.settings_vehicle_tab_rc, ::RcSettingsScreen),
    VehicleSettingsTab(R.string.rc_cal_title, SettingsScreens::showCalibrationPanel),
    VehicleSettingsTab(R.string.settings_tab_drtq, ::RateSettingsTab),
    VehicleSettingsTab(R.string.settings_vehicle_tab_joystick, SettingsScreens::JoystickSettings),
    VehicleSettingsTab(R.string.log_section_list) { vm, onMessage, c, changed -> LogDownloadContent(vm, onMessage, c, changed) },
    VehicleSettingsTab(R.string.param_diff_title, SettingsScreens::ParameterDiffSummary),
    VehicleSettingsTab(R.string.settings_vehicle_tab_companion, ::CompanionSettings),
    VehicleSettingsTab(R.string.settings_vehicle_tab_power, PowerScreenKt::BatterySourceCard),
    VehicleSettingsTab(R.string.settings_vehicle_tab_safety, ::SafetySettings),
    VehicleSettingsTab(R.string.settings_vehicle_tab_connection, ::ConnectionSettings),
    VehicleSettingsTab(R.string.quick_setup_title, QuickSetup::drawPresetScreen),
    VehicleSettingsTab(R.string.settings_vehicle_tab_servo) { vm, _, _, _ -> ServoTab(vm) },
    VehicleSettingsTab(R.string.settings_vehicle_tab_console) { vm, _, _, _ -> ConsoleContent(vm) },
    VehicleSettingsTab(R.string.settings_vehicle_tab_inspector) { vm, _, c, changed -> InspectorContent(vm, c, changed) },
)

/**
 * The vehicle's settings (the flight screen's settings screen, StateActionLambda 4): a tab per part of the vehicle,
 * the chosen tab's content under them; messages of the tabs show as toasts of the view model (an error as a warning).
 * The parameter tab's file export and import run the launchers given, else the flight screen's (vm.paramFileLaunchers).
 */
fun SettingsScreens(vm: MainViewModel, composer: Composer, changed: Int, onExportParams: () -> Unit = { vm.paramFileLaunchers?.first?.invoke() },
    onImportParams: () -> Unit = { vm.paramFileLaunchers?.second?.invoke() }) {
    var selected by remember { mutableStateOf(0) }
    val onMessage = remember(vm) {
        object : BinaryFunction {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                val level = if (p2 == true || p2 == AlertLevel.WARNING) AlertLevel.WARNING else AlertLevel.NORMAL
                vm.viewModelScope.launch { vm.uiEvents.emit(ShowToast(p1.toString(), level)) }
                return Unit
            }
        }
    }
    val c = currentComposer as w0.i_2
    Column {
        j2.LayoutNode.start(c, k1.h_2.for_)
        vehicleSettingsTabs.forEachIndexed { index, tab ->
            AlertComposables.PillButton({ selected = index; Unit }, stringResource(tab.title), null, true, index == selected, false, null, 0f,
                null, c, 0, 0)
        }
        c.public_(true)
        // One group per tab, so a tab's remembered values never take another tab's slots; the parameter tab's menu
        // exports and imports through the file launchers handed here.
        key(selected) {
            val tab = vehicleSettingsTabs[selected]
            if (tab.title == R.string.settings_tab_parameter) ParameterTab(vm, onMessage, c, 0, onExportParams, onImportParams)
            else tab.content(vm, onMessage, c, 0)
        }
    }
}

/** The parameter tab: the parameter list; a tapped parameter opens its editor; its menu's file export and import run the launchers given. */
fun ParameterTab(vm: MainViewModel, onMessage: BinaryFunction, composer: w0.i_2, changed: Int, onExportParams: () -> Unit = {}, onImportParams: () -> Unit = {}) {
    var editing by remember { mutableStateOf<MavParameter?>(null) }
    parameterScreen(vm, { editing = it }, onExportParams, onImportParams, { text, level -> onMessage.invoke(text, level) })
    editing?.let { ParameterEditor(it, vm, { editing = null }, { text, level -> onMessage.invoke(text, level) }, currentComposer as w0.i_2, 0) }
}

/** The servo (DRTS) tab: the servo page (ServoScreenKt.statusRow) with its test commands' state. */
fun ServoTab(vm: MainViewModel) {
    val commands = remember { app.servo.ServoState() }
    statusRow(vm, commands, remember { servo.ServoEnvironment() })
}
