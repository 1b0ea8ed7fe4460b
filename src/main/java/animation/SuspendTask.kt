package animation

import app.vehicle2.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The app's suspend-lambda group animation.SuspendTask; [kind] picks the body. Other parts add their kinds here.
 * 19: the magnetometer/battery parameters a status row needs that the vehicle's list lacks
 * (MultiActionSuspendLambda case 16) are requested from the vehicle by name.
 * 13 (flight): the tile map's removals (TileCanvas.removeChannel), on Main where the map draws its tiles: a removed
 * tile (already at opacity 0) lets go of its image and of the tile it replaced.
 * 17 (vehicle): a refused parameter write (MavlinkErrorHandler case 0) becomes a toast and a read-back.
 */
class SuspendTask(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, completion: Any?, kind: Int) : this(first, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            19 -> {
                val viewModel = first as MainViewModel
                for (name in second as List<*>) {
                    viewModel.mavlinkManager.requestParameter(name as String)
                }
            }
            // A parameter write the vehicle refused or never answered (MavlinkErrorHandler case 0):
            // a warning toast when the user made it, and the vehicle's value read back when asked.
            17 -> {
                val failure = first as com.seldetec.drtview.mavlink.ParameterWriteFailure
                val viewModel = second as MainViewModel
                if (failure.notifyUser) {
                    viewModel.uiEvents.emit(app.vehicle2.ShowToastRes(com.seldetec.drtview.R.string.settings_param_write_fail, app.ui.components.AlertLevel.WARNING, listOf(failure.paramId)))
                }
                if (failure.refreshFromVehicle) viewModel.mavlinkManager.requestParameter(failure.paramId)
            }
            13 -> {
                for (tile in (first as app.tiles.TileCanvas).removeChannel) {
                    tile.drawable = null
                    tile.parent = null
                }
            }
            else -> throw IllegalStateException("SuspendTask kind $kind")
        }
    }
}
