package main

import app.vehicle2.LanguageAndLinkMonitor
import com.seldetec.drtview.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Case 1, first in onCreate: the app-language step (the saved language applied, a failure reported as a startup failure). */
class ActivityStartJob(
    val activity: MainActivity,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LanguageAndLinkMonitor(activity).monitorLanguage()
}
