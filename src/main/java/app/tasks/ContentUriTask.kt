package app.tasks

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import app.feed.sync.VehicleCoroutine
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.parameter.ParamFileHeader
import com.seldetec.drtview.data.parameter.ParameterDiffKt
import com.seldetec.drtview.data.parameter.ParamsFileManager
import com.seldetec.drtview.mavlink.MavlinkStore
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's jobs on a document the user picked (an R8 group chosen by kind). Kind 12 (MainActivity's
 * parameter-file launcher, run on the IO dispatcher): reads the .params file, compares it with the vehicle's
 * current parameters and hands the diff to the parameter screen (VehicleCoroutine phase 8, in the session the
 * file was read in).
 */
class ContentUriTask(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = target as MainViewModel
        try {
            val token = viewModel.mavlinkManager.vehicleSessionToken
            val stream = resolver.openInputStream(uri) ?: throw IOException("Failed to open input stream")
            val entries = ParamsFileManager.readParams(stream)
            val current = viewModel.parameters.value.associateBy { it.name }
            val header = ParamFileHeader(vehicleId = entries.firstOrNull()?.vehicleId ?: 0)
            val diff = ParameterDiffKt.buildParameterDiff(
                entries, current, MavlinkStore.droneSysId.value, MavlinkStore.droneCompId.value, header,
            )
            withContext(Dispatchers.Main) {
                VehicleCoroutine(viewModel, token, diff, null, 8).invokeSuspend(Result.success(Unit))
            }
        } catch (e: IOException) {
            Log.e("MainViewModel", "Failed to load parameters from file", e)
        } catch (e: SecurityException) {
            Log.e("MainViewModel", "Security error loading parameters", e)
        }
    }
}
