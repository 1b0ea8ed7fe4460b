/*
 * Runs as a resumable suspend state machine, where label records which step a resume continues
 * from. invoke builds a fresh instance that holds p1 as state and p2's for_ as timestamp, then
 * starts it. The first pass launches ObserveLaunchedLambda with the timestamp and awaits
 * state.extends_. The Boolean it yields is then passed to ObserveFollowUpLambda, which is also
 * launched.
 */
package app.ui

import errors.CoroutineErrors
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend lambda that launches work, awaits the scope it is invoked on and launches follow-up work with the result.
 */
class ObserveSuspendLambda(
    @JvmField val scope: CoroutineScope,
    @JvmField val stateHolder: w0.v0_2,
    @JvmField val source: q.d_2,
    completion: kotlin.coroutines.Continuation?
) : wa.a_2(3, completion), (Any?, Any?, Any?) -> Any? {

    @JvmField var timestamp: Long = 0L
    @JvmField var label = 0
    @JvmField var state: o.q1_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        when (label) {
            0 -> {
                pa.l_2.else_(outcome)
                val s = state
                val ts = timestamp
                scope.launch(
                    block = ObserveLaunchedLambda(stateHolder, ts, source, null, 0) as suspend CoroutineScope.() -> Unit
                )
                // label must be set before extends_ is called, so that a later resume enters case
                // 1 instead of launching the first job again.
                label = 1
                outcome = s!!.extends_(this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                pa.l_2.else_(outcome)
            }
            else -> {
                // This is reached when label holds any value other than 0 or 1.
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val hadChange = outcome as Boolean
        scope.launch(
            block = ObserveFollowUpLambda(stateHolder, hadChange, source, null) as suspend CoroutineScope.() -> Unit
        )
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val pressScope = p1 as o.q1_2
        val position = (p2 as q1.o_2).for_
        val continuation = p3 as kotlin.coroutines.Continuation
        // Building a new instance per call keeps label, state and timestamp separate for each
        // invocation.
        val created = ObserveSuspendLambda(scope, stateHolder, source, continuation)
        created.state = pressScope
        created.timestamp = position
        return created.invokeSuspend(Unit)
    }
}
