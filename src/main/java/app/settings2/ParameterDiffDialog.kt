package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Checkbox
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.components.ActionButton
import app.components.AppDialog
import app.theme.AppColors
import com.seldetec.drtview.R
import com.seldetec.drtview.data.parameter.ParameterDiffResult

/**
 * The parameter diff dialog (a loaded file against the vehicle): the file's vehicle and stack, a warning when the
 * file came from another vehicle, the change count, select-all, one checkbox row per difference (blacklisted ones
 * stay unselectable), then Cancel and Apply (n). Apply hands the items with their selection to [onApply].
 * app.feedback2.FeedbackContentLambda case 2 is the same body in the older decompiled form.
 */
/** A checkbox row; a tap anywhere on it runs [onToggle]. */
@Composable
private fun checkRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = null)
        Text(label, color = AppColors.TextPrimary)
    }
}

@Composable
fun parameterDiffDialog(result: ParameterDiffResult, onApply: (List<com.seldetec.drtview.data.parameter.ParameterDiffItem>) -> Unit, onCancel: () -> Unit) {
    var selection by remember(result) { mutableStateOf(result.items) }
    val selectable = selection.filter { !it.isBlacklisted }
    val selectedCount = selectable.count { it.selected }
    AppDialog(onDismissRequest = onCancel) {
        Text(stringResource(R.string.param_diff_title), color = AppColors.TextPrimary)
        Text(stringResource(R.string.param_diff_vehicle_stack_summary, result.fileHeader.vehicleId, result.fileHeader.stack), color = AppColors.TextSecondary)
        if (result.vehicleIdMismatch) {
            Text(stringResource(R.string.param_diff_vehicle_id_warning), color = AppColors.Danger)
        }
        Text(stringResource(R.string.param_diff_changes_count, result.items.size), color = AppColors.TextPrimary)
        val allSelected = selectable.isNotEmpty() && selectedCount == selectable.size
        checkRow(stringResource(R.string.param_diff_select_all), allSelected) {
            selection = selection.map { if (it.isBlacklisted) it else it.copy(selected = !allSelected) }
        }
        selection.forEachIndexed { index, item ->
            val label = "${item.name}: ${item.vehicleValue ?: "-"} \u2192 ${item.fileValue}"
            checkRow(label, item.selected && !item.isBlacklisted) {
                if (!item.isBlacklisted) selection = selection.toMutableList().also { it[index] = item.copy(selected = !item.selected) }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            ActionButton(onClick = onCancel, text = stringResource(R.string.common_cancel), isPrimary = false)
            ActionButton(onClick = { onApply(selection) }, text = stringResource(R.string.common_apply) + " ($selectedCount)", enabled = selectedCount > 0)
        }
    }
}

/**
 * The parameter-file diff of the view model (SettingsScreens.ParameterDiffSummary): its dialog shows while a result is
 * held; Apply and Cancel go to the view model.
 */
fun ParameterDiffSummary(vm: app.vehicle2.MainViewModel, content: app.coroutines.flow.BinaryFunction, composer: w0.i_2, changed: Int) {
    val result by vm.paramDiffResult.collectAsState()
    result?.let { parameterDiffDialog(it, { items -> vm.applyParamDiff(items) }, { vm.dismissParamDiff() }) }
}
