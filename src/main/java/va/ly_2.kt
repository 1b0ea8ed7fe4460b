/*
 * Runs a suspend block as a two-state coroutine step under the context it is given. On the first
 * resume it passes the result to pa.l_2.else_ and then calls [this_] with [break_] and itself.
 */
package va

import j7.p_2
import kotlin.coroutines.CoroutineContext

/** Like [e_2], but carries the coroutine context it is given. */
class ly_2(
    completion: kotlin.coroutines.Continuation<Any?>,
    context: CoroutineContext,
    val this_: (Any?, Any?) -> Any?,
    val break_: Any?,
) : wa.v_2(completion, context) {
    var goto_: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? { val o = result.getOrThrow()
        val label = goto_
        // A resume in state 1 returns the delivered value. Any later resume reports the coroutine
        // as already completed and returns null.
        if (label != 0) {
            if (label == 1) {
                goto_ = 2
                pa.l_2.else_(o)
                return o
            }
            p_2.public_("This coroutine had already completed")
            return null
        }
        goto_ = 1
        pa.l_2.else_(o)
        return this_(break_, this)
    }
}
