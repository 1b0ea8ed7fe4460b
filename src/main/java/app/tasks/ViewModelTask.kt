package app.tasks

import app.home.ControllerTask
import app.vehicle2.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The R8 suspend-lambda form of the view model's coroutine bodies (app.home.ControllerTask: the same kinds, e.g.
 * 2 the parameter-update-failed toast, 6 MCL reset, 7 MCL set point), launched on viewModelScope. The
 * continuation argument is not kept.
 */
class ViewModelTask(
    private val viewModel: MainViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ControllerTask(viewModel, kind).run(null)
}
