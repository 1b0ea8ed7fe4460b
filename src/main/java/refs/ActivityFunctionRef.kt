package refs

import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.data.recording.RecordingHandler
import com.seldetec.drtview.system.SoundManager
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to a method of MainActivity or of what it binds (arity, receiver, owner, name, signature,
 * flags as a Kotlin function reference), chosen by [id]: 9 is reconnectMavlinkLink, the view model's reconnect
 * action; 10 is restartApp, the home screen's restart; 11 and 13 SoundManager.playBeep / stopSpeaking and 12
 * disconnectMavlinkLink, the flight screen's; 14 is RecordingHandler.toggleRecording, the joystick's record
 * action (ActionCallback's cases 10 to 14).
 */
class ActivityFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), db.l_2 {
    override fun invoke(): Any? = when (id) {
        10 -> (receiver as MainActivity).restartApp()
        11 -> (receiver as SoundManager).playBeep()
        12 -> (receiver as MainActivity).disconnectMavlinkLink()
        13 -> (receiver as SoundManager).stopSpeaking()
        14 -> (receiver as RecordingHandler).toggleRecording()
        else -> (receiver as MainActivity).reconnectMavlinkLink()
    }
}
