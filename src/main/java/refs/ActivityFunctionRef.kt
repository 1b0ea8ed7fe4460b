package refs

import com.seldetec.drtview.MainActivity

/**
 * Bound reference to a MainActivity method (arity, receiver, owner, name, signature, flags as a Kotlin
 * function reference), chosen by [id]: 9 is reconnectMavlinkLink, the view model's reconnect action.
 */
class ActivityFunctionRef(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val id: Int,
) : () -> Unit {
    override fun invoke() {
        (receiver as MainActivity).reconnectMavlinkLink()
    }
}
