/*
 * Suspend lambda of two arguments that collects every ChangeEvent from an EventBus into a
 * SinkCollector tied to a StateHolder. invoke builds a fresh copy through create and starts it
 * with invokeSuspend, and label records whether the one suspension point, the call to collect, has
 * been passed. The kind value is copied into each new instance and given to SinkCollector;
 * otherwise the three branches run the same steps. Collecting a shared flow does not end normally,
 * so branch 1 runs when the coroutine is resumed with a failure such as cancellation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.events

import Support.CoroutineErrors
import app.compose2.StateHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectTask(
    val bus: EventBus,
    val sink: StateHolder,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the first run, 1 after collect has been called; any other value reaches the fail
     * branch.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> FlowCollectTask(bus, sink, completion as Continuation<Any?>, 0)
            1 -> FlowCollectTask(bus, sink, completion as Continuation<Any?>, 1)
            else -> FlowCollectTask(bus, sink, completion as Continuation<Any?>, 2)
        }
    }

    /**
     * p1 must be a CoroutineScope and p2 a Continuation, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (kind) {
            0 -> (create(scope, continuation) as FlowCollectTask).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as FlowCollectTask).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as FlowCollectTask).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        // Rethrows if the coroutine was started with a failure.
                        result.getOrThrow()
                        // Starts empty and goes only to the collector.
                        val entries = ArrayList<Any?>()
                        val flow: Flow<ChangeEvent> = bus.events
                        val collector = SinkCollector(entries, sink, 0)
                        // Set before collect so that a later resume enters branch 1 instead of
                        // starting collection again.
                        label = 1
                        // Calls the suspending collect with this coroutine as its continuation
                        @Suppress("UNCHECKED_CAST")
                        val outcome = (flow::collect as (FlowCollector<ChangeEvent>, Continuation<Unit>) -> Any?)(collector, this)
                        // Suspension is passed up to the caller, and the coroutine later resumes
                        // through invokeSuspend with label 1.
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        // Rethrows whatever failure the collect call ended with.
                        result.getOrThrow()
                        Unit
                    }
                    else -> {
                        // Reached only for a label other than 0 or 1.
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val entries = ArrayList<Any?>()
                        val flow: Flow<ChangeEvent> = bus.events
                        // Same steps as kind 0, but the collector is given kind 1.
                        val collector = SinkCollector(entries, sink, 1)
                        label = 1
                        @Suppress("UNCHECKED_CAST")
                        val outcome = (flow::collect as (FlowCollector<ChangeEvent>, Continuation<Unit>) -> Any?)(collector, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        // Rethrows the failure that ended collection for kind 1.
                        result.getOrThrow()
                        Unit
                    }
                    else -> {
                        // Reached only when label is neither 0 nor 1.
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val entries = ArrayList<Any?>()
                        val flow: Flow<ChangeEvent> = bus.events
                        // Same steps again, with the collector given kind 2.
                        val collector = SinkCollector(entries, sink, 2)
                        label = 1
                        @Suppress("UNCHECKED_CAST")
                        val outcome = (flow::collect as (FlowCollector<ChangeEvent>, Continuation<Unit>) -> Any?)(collector, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        // Rethrows the failure that ended collection for kind 2.
                        result.getOrThrow()
                        Unit
                    }
                    else -> {
                        // Reached only when label is neither 0 nor 1.
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
