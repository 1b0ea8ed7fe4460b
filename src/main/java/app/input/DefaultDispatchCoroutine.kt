/*
 * Runs one suspending call on state as a restartable state machine: label 0 picks a priority from
 * variant and calls try_, and label 1 handles the resume after that call has suspended.
 */
package app.input

import kotlinx.coroutines.CoroutineScope
import app.feed.nav.c1_2
import app.motor.c6_2
import app.motor.d6_2

/**
 * Coroutine body that calls [d6_2.try_] on [state] with [c1_2.Default] for variant 0
 * and with [c1_2.UserInput] for any other variant.
 */
class PrioritizedStateCoroutine(
    val state: c6_2,
    completion: kotlin.coroutines.Continuation?,
    val variant: Int,
) : wa.a_2(2, completion), app.coroutines.flow.BinaryFunction {
    var label: Int = 0

    /**
     * Copies state and maps every nonzero variant to 1, so a new instance only ever holds variant
     * 0 or 1.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation): kotlin.coroutines.Continuation =
        when (variant) {
            0 -> PrioritizedStateCoroutine(state, completion, 0)
            else -> PrioritizedStateCoroutine(state, completion, 1)
        }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as kotlin.coroutines.Continuation) as PrioritizedStateCoroutine)
            .invokeSuspend(pa.r_2.for_)

    public override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                pa.l_2.else_(result)
                // Set before the call so that, if try_ suspends, the resume enters the label 1
                // branch instead of calling try_ again.
                label = 1
                val priority = when (variant) {
                    0 -> c1_2.Default
                    else -> c1_2.UserInput
                }
                val outcome = (state as d6_2).try_(priority, this)
                if (outcome === va.l_2.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            // Reached only on resume after try_ suspended; the result is passed to pa.l_2.else_
            // and the body then returns pa.r_2.for_.
            1 -> pa.l_2.else_(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return pa.r_2.for_
    }
}
