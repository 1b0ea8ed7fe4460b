package app.settings2

import ParamUi
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.coroutines.flow.BinaryFunction
import app.drawing.DrtqSettingsTab
import app.settings.SettingParameter
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import pending.PendingChanges

/**
 * The rates (DRTQ) tab: the rate screen's curve editor (RateSettingsScreen.renderCurveEditor) over the stick-feel rows
 * of DrtqSettingsTab and the vehicle's parameters. Slider and preset edits wait as pending changes, laid over the
 * vehicle's values, until Apply writes them to the vehicle (the servo page's writer and changes panel).
 */
fun RateSettingsTab(vm: MainViewModel, onMessage: BinaryFunction, composer: w0.i_2, changed: Int) {
    val connected = MavlinkStore.isMavlinkConnected
    val armed = MavlinkStore.isArmed
    val parameters = vm.parameters.collectAsState()
    val valueMap = remember(parameters.value) { parameters.value.associate { it.name to it.value } }
    val typeMap = remember(parameters.value) { parameters.value.associate { it.name to it.type } }
    val loader = remember<suspend (String, Float) -> Boolean>(vm, typeMap) {
        { name, value -> vm.writeParameter(name, value, typeMap[name]) }
    }
    val writer = ParamUi.rememberParamWriter(valueMap, connected.value, loader)
    val stored = writer.this_.merge(valueMap)
    val pending = remember(VehicleManager.activeVehicleState.value) { PendingChanges() }
    Column {
        @Suppress("UNCHECKED_CAST")
        RateSettingsScreen.renderCurveEditor(DrtqSettingsTab.feelSection.rows as List<SettingParameter>, stored, pending.applyTo(stored), pending, connected.value,
            composer, 0)
        changesPanel(pending, writer, connected.value, armed.value) {
            ParamUi.applyParams(pending.changes.keys.toList(), pending, writer) { false }
        }
    }
}
