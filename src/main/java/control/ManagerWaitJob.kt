package control

import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.service.MavlinkService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Waits for MavlinkService's active manager (case 3). After a restart only a manager other than
 * [previous] counts, so the one torn down by the restart is not taken for the new link.
 */
class ManagerWaitJob(
    val restart: Boolean,
    val previous: MavlinkManager?,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> MavlinkManager {
    override suspend fun invoke(scope: CoroutineScope): MavlinkManager =
        MavlinkService.activeManager.first { it != null && (!restart || it !== previous) }!!
}
