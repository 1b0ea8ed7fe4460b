/*
 * Writes one parameter through the view model and reports the result. On success it shows the
 * saved message and dismisses the reboot prompt. On failure it shows the error message at warning
 * level.
 */
package app.settings2

import com.seldetec.drtview.mavlink.MavParameter
import app.ui.components.AlertLevel
import app.vehicle2.MainViewModel

suspend fun ParameterWriteCoroutine(
    parameter: MavParameter,
    immediate: Boolean,
    value: Float,
    app: MainViewModel,
    showSuccess: (String, AlertLevel) -> Unit,
    showSavedMessage: String,
    dismissRebootPrompt: () -> Unit,
    showError: (String, AlertLevel) -> Unit,
    showErrorMessage: String,
) {
    parameter.name
    parameter.type
    value.toRawBits().toUInt().toString(16)
    val updated = app.setParameter(parameter.name, value, parameter.type)
    if (updated) {
        showSuccess(showSavedMessage, AlertLevel.NORMAL)
        dismissRebootPrompt()
    } else {
        showError(showErrorMessage, AlertLevel.WARNING)
    }
}
