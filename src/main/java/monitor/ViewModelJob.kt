package monitor

import androidx.compose.runtime.snapshotFlow
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Case 5, started once per view model: follows the MAVLink connection and posts the link banners through
 * ReconnectNotificationTask (a lost link offers the view model's reconnect action).
 */
class ViewModelJob(
    val viewModel: MainViewModel,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val task = ReconnectNotificationTask(viewModel)
        snapshotFlow { MavlinkStore.isMavlinkConnected.value }.collect { task.handleLinkState(it) }
    }
}
