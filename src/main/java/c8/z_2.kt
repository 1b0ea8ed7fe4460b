package c8

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import com.seldetec.drtview.data.media.MediaStorageInfo
import kotlin.coroutines.Continuation

/**
 * The app's lambda group c8.z_2. Case 22: SaveLocationCard's produceState producer: the free and total space of
 * the device's storage volumes (MediaStorageInfo.load).
 */
class z_2(private val context: Context, completion: Continuation<*>?, private val kind: Int) : app.coroutines.flow.BinaryFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val produce = scope as ProduceStateScope<Any?>
        val body: suspend () -> Unit = { produce.value = MediaStorageInfo.load(context) }
        return (body as (Continuation<Unit>) -> Any?).invoke(completion as Continuation<Unit>)
    }
}
