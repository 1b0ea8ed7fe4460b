package main

import android.util.Log
import com.seldetec.drtview.MainActivity

/** Case 0: the startup-step error handler; it logs the step that failed (StartupFailures reports it). */
class ActivityLambdas(val activity: MainActivity, val id: Int) : (String, Throwable) -> Unit {
    override fun invoke(step: String, error: Throwable) {
        Log.e(activity.tag, "Startup step $step failed", error)
    }
}
