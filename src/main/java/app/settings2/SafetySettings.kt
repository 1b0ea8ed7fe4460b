@file:JvmName("SafetySettingsKt")

package app.settings2

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.coroutines.flow.BinaryFunction
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkStore

/**
 * The vehicle's safety and geofence page (job 33, the Safety tab of the vehicle settings): SettingsScreens.SafetySection
 * over the vehicle's parameter values; typed values go out as float parameters and chosen actions as integer ones through
 * the settings' parameter writer, while the link is up.
 */
fun SafetySettings(vm: MainViewModel, onMessage: BinaryFunction, composer: w0.i_2, changed: Int) {
    val connected = MavlinkStore.isMavlinkConnected.value
    val params = vm.parameters.collectAsState().value
    val values = remember(params) { params.associate { it.name to it.value } }
    val controller = SettingsScreens.createParamWriter(vm, onMessage, composer)
    SettingsScreens.SafetySection(connected, PowerParamLookup(values), PowerParamWriter(controller, 1),
        PowerParamWriter(controller, 0), composer, 0)
}

/**
 * The safety section (ComposeBinding's restart, mode 1): battery failsafe, geofence, return, landing, collision
 * prevention, then the data-link and RC loss failsafes. [lookup] gives a parameter's value by name, [onText] writes a
 * typed value (name, text), [onChoice] a chosen action (name, value); the rows are editable while [enabled].
 */
fun SafetySection(enabled: Boolean, lookup: db.d_2, onText: db.i_2, onChoice: db.i_2, composer: w0.i_2, changed: Int) {
    val c = composer.u(-1204961534)
    fun value(name: String) = (lookup.invoke(name) as Number).toFloat()
    // A field's text follows the vehicle's value; an edit stays until the value changes.
    fun field(name: String): w0.v0_2<String> {
        val v = value(name)
        return remember(v) { mutableStateOf(v.toBigDecimal().stripTrailingZeros().toPlainString()) } as w0.v0_2<String>
    }
    fun actions(vararg choices: Pair<Int, Int>) = choices.map { (v, label) -> v to stringResource(label) }
    val hold = R.string.mode_name_hold
    val land = R.string.mode_name_land
    val rtl = R.string.mode_name_rtl
    val warn = R.string.mavlink_msg_warning
    val none = R.string.joy_action_none
    val disarm = R.string.joy_action_disarm
    val scope = s.r_2.for_
    j2.LayoutNode.start(c, k1.h_2.for_)
    // Battery levels are typed as percents; they go out as typed values (BAT_*_THR text is divided by 100).
    val onLevel = remember(onText) { BinaryFunction { name, level -> onText.invoke(name, level.toString()) } }
    SafetyBatteryActionsBlock(actions(0 to warn, 2 to land, 3 to rtl), enabled, onChoice, value("BAT_LOW_THR"), onLevel,
        value("BAT_CRIT_THR"), value("BAT_EMERGEN_THR"), value("COM_LOW_BAT_ACT").toInt(), 1).invoke(scope, c, 0)
    GeofenceSettingsContent(actions(0 to none, 1 to warn, 2 to hold, 3 to rtl, 5 to land), enabled, onChoice,
        field("GF_MAX_HOR_DIST"), onText, field("GF_MAX_VER_DIST"), value("GF_ACTION").toInt(), 1).invoke(scope, c, 0)
    SafetyActionList(field("RTL_RETURN_ALT"), enabled, onText as BinaryFunction, field("RTL_DESCEND_ALT"), field("RTL_LAND_DELAY"), 0)
        .invoke(scope, c, 0)
    SafetyLandingSection(field("MPC_LAND_SPEED"), enabled, onText, field("COM_DISARM_LAND"), 1).invoke(scope, c, 0)
    SafetyCheckAction(field("CP_DIST") as app.compose2.ValueState<String>, enabled, onText, 1).invoke(scope, c, 0)
    // The two loss failsafes' rows are alike: each card follows its title.
    SettingsScreens.showDescription(stringResource(R.string.safety_dll_title), c, 0)
    SafetyActionContent(actions(0 to none, 1 to hold, 2 to rtl, 3 to land, 6 to disarm), enabled, onChoice as BinaryFunction,
        field("COM_DL_LOSS_T") as app.compose2.MutableState<String>, onText as BinaryFunction, value("NAV_DLL_ACT").toInt(), 1).invoke(scope, c, 0)
    SettingsScreens.showDescription(stringResource(R.string.safety_rcl_title), c, 0)
    SafetyActionContent(actions(1 to hold, 2 to rtl, 3 to land, 6 to disarm), enabled, onChoice as BinaryFunction,
        field("COM_RC_LOSS_T") as app.compose2.MutableState<String>, onText as BinaryFunction, value("NAV_RCL_ACT").toInt(), 0).invoke(scope, c, 0)
    c.public_(true)
    c.throws_()?.case_ = ComposeBinding(enabled, lookup, onText, onChoice, changed, 1)
}
