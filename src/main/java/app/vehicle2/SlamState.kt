package app.vehicle2

import com.seldetec.drtview.MainActivity
import kotlin.coroutines.Continuation

/** Case 0 (MainActivity's job 0): each (video active, MAVLink connected) pair goes to the link-anomaly check. */
class SlamState(
    val activity: MainActivity,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) = LanguageAndLinkMonitor(activity).checkLinkAnomaly(value as Pair<Boolean, Boolean>)
}
