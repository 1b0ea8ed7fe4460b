/*
 * Writes the current parameter list to a content URI as a parameter file and reports the outcome
 * through alert toasts. Each parameter is stamped with the drone's current system and component
 * IDs, and the header records the system ID and the stack "PX4". An empty list, an I/O failure or
 * a security failure each produce the same warning toast.
 */
package app.vehicle2

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import app.ui.components.AlertLevel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.parameter.ParamFileEntry
import com.seldetec.drtview.data.parameter.ParamFileHeader
import com.seldetec.drtview.data.parameter.ParamsFileManager
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkStore
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

internal class SaveParamsCoroutine(
    private val viewModel: MainViewModel,
    private val resolver: ContentResolver,
    private val fileUri: Uri
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Unit = try {
        val params = viewModel.paramsFlow.value as List<MavParameter>
        // Nothing is written when no parameters are loaded, and the user sees the failure toast.
        if (params.isEmpty()) {
            viewModel.alertFlow.emit(ShowToastRes(
                R.string.alert_param_update_failed,
                AlertLevel.WARNING,
                emptyList()
            ))
        } else {
            // The IDs are read once, so every entry and the header share the same system ID even
            // if the store changes during the loop.
            val sysId = (MavlinkStore.droneSysId.value as Number).toInt()
            val compId = (MavlinkStore.droneCompId.value as Number).toInt()
            val entries = ArrayList<ParamFileEntry>(params.size)
            for (mavParam in params) {
                entries.add(ParamFileEntry(
                    vehicleId = sysId,
                    componentId = compId,
                    name = mavParam.name,
                    value = mavParam.value.toDouble(),
                    type = mavParam.type
                ))
            }
            val header = ParamFileHeader(vehicleId = sysId, stack = "PX4")
            // A null stream is turned into an IOException so it reaches the catch below and shows
            // the failure toast.
            val stream = resolver.openOutputStream(fileUri)
                ?: throw IOException("Failed to open output stream")
            // use closes the stream even when writeParams throws, before the catch clauses run.
            stream.use { out ->
                ParamsFileManager.writeParams(out, entries, header)
            }
            viewModel.alertFlow.emit(ShowToastRes(
                R.string.alert_param_update_success,
                AlertLevel.NORMAL,
                emptyList()
            ))
        }
    } catch (e: IOException) {
        // Only IOException and SecurityException are handled here. Any other exception, including
        // cancellation, propagates to the caller.
        Log.e("MainViewModel", "Failed to save parameters to file", e)
        viewModel.alertFlow.emit(ShowToastRes(
            R.string.alert_param_update_failed,
            AlertLevel.WARNING,
            emptyList()
        ))
    } catch (e: SecurityException) {
        Log.e("MainViewModel", "Security error saving parameters", e)
        viewModel.alertFlow.emit(ShowToastRes(
            R.string.alert_param_update_failed,
            AlertLevel.WARNING,
            emptyList()
        ))
    }
}
