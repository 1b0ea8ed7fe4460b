package jobs

import android.content.Intent
import androidx.compose.runtime.snapshotFlow
import app.vehicle2.MainActivityCollector
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.data.SettingsStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's shared coroutine bodies: 15 re-connects the link for a USB attach intent
 * (onNewIntent); 16 (launched in onCreate) follows the selected video-source profile and applies each new one.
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
            16 -> snapshotFlow { SettingsStore.selectedVideoSourceProfile.value }.collect(MainActivityCollector(activity, 3))
            else -> throw IllegalStateException("SharedJobs $id")
        }
    }
}
