/*
 * Runs one of several no-argument actions chosen by kind, reading its inputs from six untyped
 * constructor fields. Kind 1 clears one boolean state and sets another. It then wraps a result
 * state and a snapshot state in a dispatch object and launches a coroutine in the view model's
 * scope with the application, view model and update info. Every other kind returns Unit without
 * acting.
 */
package app.saveable

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.compose.lambdas.ComposeLambdaDispatch
import app.compose2.MutableState
import app.compose2.SnapshotState
import app.tasks.CoroutineBlock
import app.vehicle2.MainViewModel

import com.seldetec.drtview.data.parameter.UpdateInfo

import kotlinx.coroutines.launch

/**
 * No-argument callback shared by several call sites; [kind] selects the action.
 */
class ActionLambda(
    @JvmField val callback: Any?,
    @JvmField val state: Any?,
    @JvmField val value: Any?,
    @JvmField val context: Any?,
    @JvmField val holder: Any?,
    @JvmField val source: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                // Casts follow field order, so a field of another type throws ClassCastException.
                val finishCalibration = callback as MutableState<Boolean>
                val dismissAction = state as MutableState<Boolean>
                val viewModel = value as MainViewModel
                val updateInfo = context as UpdateInfo
                val resultState = holder as MutableState<*>
                val snapshotState = source as SnapshotState<*>

                // Both flags change synchronously, before the launched block starts running.
                finishCalibration.value = false
                dismissAction.value = true
                val object2 = ComposeLambdaDispatch(9, resultState, snapshotState)
                val application = viewModel.getApplication<Application>()
                viewModel.viewModelScope.launch(
                    block = CoroutineBlock(application, viewModel, updateInfo, object2, null, 13)
                )
            }
        }
        return Unit
    }
}
