/*
 * Forwards a two-argument call to the bound receiver's method chosen by id, casting the receiver
 * and both arguments to that method's types.
 */
package refs

import app.ui.components.AlertLevel
import com.seldetec.drtview.MainActivity
import app.telemetry2.AlertCallback
import com.seldetec.drtview.system.SoundManager
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound two-argument reference, chosen by [id]: 3 SoundManager.speakSystemAlert, 4 MainActivity.showCustomToast
 * (the flight screen's; app.ui.callbacks.SwitchCallback's cases 3 and 4).
 */
class ActivityFunction2Ref(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), db.i_2 {
    /**
     * Any id other than 3 goes to showCustomToast, so there the receiver must be a MainActivity
     * and p2 an AlertLevel; a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        3 -> (receiver as SoundManager).speakSystemAlert(p1 as String, p2 as AlertCallback)
        else -> (receiver as MainActivity).showCustomToast(p1 as String, p2 as AlertLevel)
    }
}
