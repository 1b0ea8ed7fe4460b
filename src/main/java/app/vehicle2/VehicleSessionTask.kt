package app.vehicle2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The view model's vehicle-session coroutine bodies, launched on its viewModelScope, by kind. Kind 1: the vehicle
 * reboot that the flight screen's reboot confirmation sends (RebootCommand.reboot, the same body as
 * MainViewModel.reboot). The continuation argument of the R8 form is not kept.
 */
class VehicleSessionTask(
    private val viewModel: MainViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> RebootCommand(viewModel).reboot()
            else -> throw IllegalArgumentException("VehicleSessionTask kind $kind")
        }
    }
}
