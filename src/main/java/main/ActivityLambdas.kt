package main

import com.seldetec.drtview.MainActivity

/** Case 0: the startup-step error handler, MainScreenContent's case 0 (logs the step that failed; StartupFailures reports it). */
class ActivityLambdas(val activity: MainActivity, val id: Int) : (String, Throwable) -> Unit {
    override fun invoke(step: String, error: Throwable) {
        app.vehicle2.MainScreenContent(activity, id).invoke(step, error)
    }
}
