package core

import app.net.SiyiControlState
import com.seldetec.drtview.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Case 25: while the SIYI handheld's RC channel stream runs, its sticks count as a connected joystick
 * (externalJoystickConnected), and the joystick state is refreshed on every change.
 */
class CoreJobs(
    val activity: MainActivity,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SiyiControlState.running.collect {
            activity.externalJoystickConnected = it
            activity.refreshJoystickConnection()
        }
    }
}
