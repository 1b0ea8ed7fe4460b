package main

import app.telemetry2.AlertCallback
import app.vehicle2.NoticeMessage
import app.vehicle2.PlaySystemTtsRes
import app.vehicle2.ShowToast
import app.vehicle2.ShowToastRes
import app.vehicle2.TtsMessage
import app.vehicle2.TtsResource
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.R

/**
 * MainActivity's collector of the view model's notices (AppShutdownTask job 2): case 15 of the R8-merged
 * androidx.lifecycle.MultiActionSuspendLambda (moved here; that case hands on to this class). Toasts go to
 * the session log as banners, speech to the SoundManager.
 */
class NoticeCollector(val activity: MainActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val soundManager = activity.soundManager
        val message = value as NoticeMessage
        // Any other NoticeMessage subtype throws NoWhenBranchMatchedException.
        when (message) {
            is ShowToast -> {
                MainActivity.logToSession(message.message, message.level)
            }
            is ShowToastRes -> {
                // The message args are spread as format arguments for the string resource.
                val text = activity.getString(message.resId, *message.args.toTypedArray())
                MainActivity.logToSession(text, message.level)
            }
            is TtsResource -> {
                val text = activity.getString(message.resId, *message.args.toTypedArray())
                soundManager.speak(text)
            }
            is TtsMessage -> {
                soundManager.speak(message.message)
            }
            is PlaySystemTtsRes -> {
                // The failsafe string is always used; only its format arguments come from
                // the message.
                val text = activity.getString(R.string.alert_failsafe_warning_tts, *message.args.toTypedArray())
                soundManager.speakSystemAlert(text, AlertCallback.FAILSAFE)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
