/*
 * Uploads the selected parameter diffs and reports the outcome through view model state and a
 * toast event. It filters the diffs, captures a session token, runs a ParamBatchWriter inside
 * coroutineScope, and splits the results into sent values and failed names. Sent values go on the
 * main dispatcher to a VehicleCoroutine, and a reboot-required parameter also starts a
 * VehicleConnectionTask. isUploading and uploadProgress are reset in finally, so they clear even
 * when the batch throws.
 */
package app.vehicle2

import com.seldetec.drtview.R
import com.seldetec.drtview.data.parameter.ParameterApplyReport
import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import app.ui.components.AlertLevel
import app.feed.sync.VehicleCoroutine
import app.map.VehicleConnectionTask
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ParamUploadRunner(
    private val diffItems: List<ParameterDiffItem>,
    private val viewModel: MainViewModel,
) {
    suspend fun run() {
        // Only selected, non-blacklisted parameters are uploaded
        val selectedParams = diffItems.filter { it.selected && !it.isBlacklisted }
        // With nothing to send, the pending token and upload result are cleared, but isUploading
        // and progress are left untouched.
        if (selectedParams.isEmpty()) {
            viewModel.pendingActuatorToken = null
            viewModel.uploadResult.value = null
            return
        }

        // One token is captured before any write and shared by every job and by the follow-up
        // VehicleCoroutine.
        val token = viewModel.mavlinkManager.getVehicleSessionToken()
        viewModel.isUploading.value = true
        viewModel.uploadProgress.value = 0f
        viewModel.pendingActuatorToken = null
        viewModel.uploadResult.value = null

        try {
            // A parameter with no metadata counts as not needing a reboot.
            val requiresReboot = selectedParams.any { diff ->
                ParameterMetadataManager.getMetaData(diff.name)?.rebootRequired == true
            }
            val total = selectedParams.size
            val startTime = System.currentTimeMillis()
            val completed = AtomicInteger(0)

            // coroutineScope waits for all writes, and an exception cancels the remaining ones and
            // propagates to finally.
            val sentParams = coroutineScope {
                val results = ParamBatchWriter(
                    diffItems = selectedParams,
                    viewModel = viewModel,
                    sessionToken = token,
                    completedCount = completed,
                    totalCount = total,
                    scope = this
                ).run()
                val sent = mutableMapOf<String, Float>()
                val failed = mutableListOf<String>()
                // A null value marks a failed write: results [(A, 1.0), (B, null)] give sent
                // {A=1.0} and failed [B].
                for ((paramName, value) in results) {
                    if (value != null) sent[paramName] = value else failed.add(paramName)
                }
                sent to failed
            }
            val sent = sentParams.first
            val failed = sentParams.second

            // Only successfully written values are passed as changedParamsFilter.
            if (sent.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    app.feed.sync.VehicleCoroutine(
                        sessionToken = token,
                        allowReconnect = false,
                        changedParamsFilter = sent.toMap(),
                    )
                }
            }
            val elapsed = System.currentTimeMillis() - startTime
            val successCount = sent.size

            if (failed.isNotEmpty()) {
                failed.joinToString(", ")
            }

            viewModel.isUploading.value = false
            viewModel.uploadProgress.value = null

            if (requiresReboot) {
                withContext(Dispatchers.Main) {
                    app.map.VehicleConnectionTask(allowReconnect = false)
                }
            }

            // With 5 selected and 2 failed, the warning toast gets args 3, 5 and the failure
            // summary.
            if (failed.isNotEmpty()) {
                viewModel.events.emit(
                    UiEvent.ShowToastRes(
                        messageRes = R.string.toast_params_upload_failed_list,
                        level = AlertLevel.WARNING,
                        args = listOf(successCount, total, ParameterApplyReport.failureSummary(failed))
                    )
                )
            } else {
                viewModel.events.emit(
                    UiEvent.ShowToastRes(
                        messageRes = R.string.toast_params_upload_done,
                        level = AlertLevel.NORMAL,
                        args = listOf(successCount, elapsed)
                    )
                )
            }
        } finally {
            viewModel.isUploading.value = false
            viewModel.uploadProgress.value = null
        }
    }
}
