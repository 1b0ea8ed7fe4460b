/*
 * Resets one vehicle parameter to the default value taken from its metadata when invoked, writing
 * it in a coroutine launched on the supplied scope.
 */
package app.feedback2

import app.telemetry2.writeParameterValue
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.mavlink.MavParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ParameterDefaultReset(
    private val metaData: ParameterMetaData?,
    private val scope: CoroutineScope,
    private val parameter: MavParameter,
    private val viewModel: MainViewModel,
    private val onWrite: (Any?, Any?) -> Unit,
    private val paramId: String,
    private val onDone: () -> Unit,
    private val onResult: (Any?, Any?) -> Unit,
    private val title: String
) : () -> Unit {

    override fun invoke() {
        // Nothing to reset when the metadata has no default value
        val default = metaData?.default
        if (default != null) {
            // The write runs asynchronously, so invoke returns before it finishes, and every
            // constructor value is forwarded unchanged to writeParameterValue, which owns the
            // callbacks.
            scope.launch {
                writeParameterValue(default, parameter, viewModel, onWrite, paramId, onDone, onResult, title)
            }
        }
    }
}
