package app.vehicle2

import com.seldetec.drtview.MainActivity
import kotlin.coroutines.Continuation

/** MainActivity's job 1: each change of the video-active flag may retry a SIYI stream that is down. */
class RfuStateStore(
    val activity: MainActivity,
    val completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = activity.retrySiyiVideo(value as Boolean)
}
