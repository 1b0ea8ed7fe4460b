package main

import app.vehicle2.AppShutdownTask
import com.seldetec.drtview.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The activity's coroutine bodies, by [id] as AppShutdownTask's modes: 0 to 5 the collectors that onCreate
 * launches (link anomaly, SIYI video retry, view-model notices, SIYI running flag, RC channels, host),
 * 6 (onResume) and 7 (end of the permission flow) autoConnectMavlink with the activity's intent,
 * 8 the restart after shutdown.
 */
class ActivityJobs(
    val activity: MainActivity,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AppShutdownTask(activity, id).run()
}
