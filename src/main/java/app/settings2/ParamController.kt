@file:JvmName("ParamControllerKt")

package app.settings2

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.parameter.ParamWriteTexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings sections' parameter writer: writes go through [viewModel] on [scope], and each outcome is reported
 * through [notify] (text, isError) with [texts]. sendText(value, name) writes an integer parameter.
 */
open class ParamController(
    val viewModel: MainViewModel,
    val texts: ParamWriteTexts,
    private val onMessage: (String, Boolean) -> Unit,
    private val scope: CoroutineScope,
) {
    fun notify(text: String, isError: Boolean) = onMessage(text, isError)

    fun launchAction(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }

    fun sendText(value: Int, name: String) = launchAction { writeIntParam(name, value) }

    suspend fun writeFloat(name: String, value: Float): Boolean = viewModel.setParameter(name, value, 9)

    /** An INT32 write: the value travels as its bits in the float. */
    suspend fun writeInt(name: String, value: Int): Boolean = viewModel.setParameter(name, Float.fromBits(value), 6)
}

/** The same writer under the name the RC settings rows use. */
class ParamWriteController(viewModel: MainViewModel, texts: ParamWriteTexts, onMessage: (String, Boolean) -> Unit, scope: CoroutineScope) :
    ParamController(viewModel, texts, onMessage, scope)

typealias PC = ParamController

/**
 * The settings sections' writer for [vm] (SettingsScreens.createParamWriter), remembered per view model: outcomes go
 * to [onMessage] (text, isError) with the settings' write texts, writes run in the composition's scope.
 */
fun rememberParamWriter(vm: MainViewModel, onMessage: db.i_2): ParamWriteController {
    val scope = rememberCoroutineScope()
    val texts = ParamWriteTexts(
        stringResource(R.string.settings_param_write_success), stringResource(R.string.settings_param_write_fail),
        stringResource(R.string.settings_param_err_min), stringResource(R.string.settings_param_err_max),
        stringResource(R.string.settings_param_err_invalid_number),
    )
    return remember(vm) { ParamWriteController(vm, texts, { text, isError -> onMessage.invoke(text, isError) }, scope) }
}
