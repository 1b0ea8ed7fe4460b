package va

import j7.p_2

/** Runs [this_] with [break_] on the first resume; a second resume returns the value it suspended with. */
class e_2(
    val this_: (Any?, Any?) -> Any?,
    val break_: Any?,
    completion: kotlin.coroutines.Continuation<Any?>,
) : wa.ja_2(completion) {
    var goto_: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? { val o = result.getOrThrow()
        val label = goto_
        if (label != 0) {
            if (label == 1) {
                goto_ = 2
                pa.l_2.else_(o)
                return o
            }
            p_2.public_("This coroutine had already completed")
            return null
        }
        // Label 1 is set before this_ runs, so the next resume returns its value instead of
        // running this_ again.
        goto_ = 1
        pa.l_2.else_(o)
        return this_(break_, this)
    }
}
