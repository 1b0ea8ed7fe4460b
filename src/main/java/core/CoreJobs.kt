package core

import app.net.SiyiControlState
import com.seldetec.drtview.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Case 25: while the SIYI handheld's RC channel stream is received (SiyiControlState.assistsEnabled, set by the first
 * channel frame), its sticks count as a connected joystick (externalJoystickConnected); the joystick state is
 * refreshed on every change. (kotlin.Unit is spelled out: this package has its own Unit.)
 */
class CoreJobs(
    val activity: MainActivity,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SiyiControlState.assistsEnabled.collect {
            activity.externalJoystickConnected = it
            activity.refreshJoystickConnection()
        }
    }
}
