package jobs

import android.content.Intent
import com.seldetec.drtview.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's shared coroutine bodies: 15 re-connects the link for a USB attach intent
 * (onNewIntent); 16 (launched in onCreate) is not rebuilt yet.
 */
class SharedJobs(
    val activity: MainActivity,
    val intent: Intent?,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MainActivity, completion: Continuation<*>?, id: Int) : this(activity, null, completion, id)

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            15 -> MainActivity.autoConnectMavlink(activity, intent)
            else -> throw IllegalStateException("SharedJobs $id")
        }
    }
}
