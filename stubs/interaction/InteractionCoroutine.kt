// Stand-in for the Compose gesture-detector coroutines (an R8 lambda group, cases 1 and 2) that
// VehicleCoroutine phase 1 launches: this host delivers no pointer input, so each loop waits, as a detector
// does between events, until its scope is cancelled.
package interaction

import app.coroutines.base.SuspendLambda
import gesture.GestureState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.awaitCancellation

class InteractionCoroutine(
    val state: GestureState,
    val controller: InteractionController,
    completion: Continuation<Any?>?,
    val case: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        InteractionCoroutine(state, controller, completion as Continuation<Any?>, case) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as InteractionCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            @Suppress("UNCHECKED_CAST")
            val outcome = (::awaitCancellation as (Continuation<Nothing>) -> Any?)(this as Continuation<Nothing>)
            if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
