@file:JvmName("QuickSetupScreensKt")

package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.flow.BinaryFunction
import app.ui.components.AlertComposables
import app.ui.components.AlertLevel
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.launch

/**
 * The quick setup tab (QuickSetup.drawPresetScreen): the vehicle's recommended presets over its current values;
 * messages go to [onMessage] (text, level).
 */
fun quickSetupScreen(vm: MainViewModel, onMessage: BinaryFunction) {
    val params = vm.parameters.collectAsState().value
    val values = params.associate { it.name to it.value }
    val enabled = MavlinkStore.isMavlinkConnected.value
    quickSetupPresets(vm, values, enabled, object : db.i_2 {
        override fun invoke(p1: Any?, p2: Any?): Any? = onMessage.invoke(p1, p2)
    })
}

/**
 * The presets (QuickSetup.drawPresets): each one's name, its collision-prevention distance and height limit, the
 * vehicle's values now ([values]) and Apply, which writes both (DistanceWarningJob) while [enabled] and reports the
 * outcome to [onMessage] (text, AlertLevel).
 */
fun quickSetupPresets(vm: MainViewModel, values: Map<String, Float>, enabled: Boolean, onMessage: db.i_2) {
    val scope = rememberCoroutineScope()
    val applied = stringResource(R.string.quick_setup_applied)
    val failed = stringResource(R.string.quick_setup_apply_failed)
    Column(Modifier.padding(8.dp)) {
        Text(stringResource(R.string.home_guide_settings_preset_intro))
        for (preset in QuickSetup.presets) {
            val name = stringResource(preset.nameRes)
            Text(name)
            Text(stringResource(R.string.home_guide_settings_preset_values, number(preset.cpDist), number(preset.gfMaxVerDist)))
            val now = listOf(values["CP_DIST"], values["GF_MAX_VER_DIST"])
            if (now.all { it != null }) {
                Text(stringResource(R.string.quick_setup_current, number(now[0]!!), number(now[1]!!)))
            }
            AlertComposables.Button({
                scope.launch {
                    DistanceWarningJob(vm, preset, { text, level -> onMessage.invoke(text, level) }, applied, name, failed).run()
                }
                Unit
            }, stringResource(R.string.common_apply) + " " + name, null, enabled, true, false, null, 0f, null,
                currentComposer as w0.i_2, 0, 0)
        }
    }
}

/** Metres as the presets give them: whole numbers without decimals. */
private fun number(v: Float): String = if (v == Math.round(v).toFloat()) Math.round(v).toString() else v.toString()
