package animation

import app.vehicle2.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The app's suspend-lambda group animation.SuspendTask; [kind] picks the body. Other parts add their kinds here.
 * 19: the magnetometer/battery parameters a status row needs that the vehicle's list lacks
 * (MultiActionSuspendLambda case 16) are requested from the vehicle by name.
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
            else -> throw IllegalStateException("SuspendTask kind $kind")
        }
    }
}
