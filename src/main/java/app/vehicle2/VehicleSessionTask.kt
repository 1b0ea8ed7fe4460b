package app.vehicle2

import kotlinx.coroutines.CoroutineScope

/**
 * The flight screen's vehicle tasks launched in [viewModel]'s scope (StateActionCallable 5): kind 1 reboots the
 * flight controller once the reboot dialog is answered.
 */
class VehicleSessionTask(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> RebootCommand(viewModel).reboot()
            else -> throw IllegalArgumentException("VehicleSessionTask kind $kind")
        }
    }
}
