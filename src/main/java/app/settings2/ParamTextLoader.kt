package app.settings2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.home.TileCacheTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The task runs on the IO dispatcher, and its result replaces the state's value once it completes.
 */
suspend fun loadParamText(context: Context, stateHolder: MutableState<String?>, type: Int) {
    // Type 0 runs the task in mode 1, every other type in mode 2.
    stateHolder.value = withContext(Dispatchers.IO, TileCacheTask(context, null, if (type == 0) 1 else 2) as suspend CoroutineScope.() -> String?)
}

/**
 * The tile cache text as a LaunchedEffect block (MapSettingsSections' TileCacheSection: type 0 loads the size); the
 * continuation argument is the slot R8 left for the coroutine's completion, unused here.
 */
class ParamTextLoader(private val context: Context, private val stateHolder: w0.v0_2<*>, completion: Any?, private val type: Int) : db.i_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val block: suspend () -> Unit = { loadParamText(context, stateHolder as MutableState<String?>, type) }
        return block.startCoroutineUninterceptedOrReturn(p2 as kotlin.coroutines.Continuation<Unit>)
    }
}
