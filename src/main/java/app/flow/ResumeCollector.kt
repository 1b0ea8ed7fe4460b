/*
 * Suspend lambda of two arguments that runs a SourceTask built from the owner's source model, with
 * itself as that task's completion. invoke builds a fresh instance through create and starts it.
 * label moves from 0 to 1 before the nested task starts, so if that task suspends, the later
 * resume lands in branch 1, which only rethrows a failure or returns Unit. Both kind branches do
 * the same work; kind only decides which kind create copies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import Support.CoroutineErrors
import app.dispatch.FeedItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import model.SourceModel
import ui.SourceTask

class ResumeCollector(
    val owner: SourceTask,
    val value: CommandResult,
    val source: FeedItem,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            // Any kind other than 0 yields kind 1; owner, value and source pass through unchanged.
            0 -> ResumeCollector(owner, this.value, source, completion as Continuation<Any?>, 0)
            else -> ResumeCollector(owner, this.value, source, completion as Continuation<Any?>, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw.
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (kind) {
            0 -> (create(scope, continuation) as ResumeCollector).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as ResumeCollector).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Set before starting the task so a resume after suspension goes to branch
                        // 1.
                        label = 1
                        // Runs the owner's task directly, with this coroutine as its completion
                        val outcome = SourceTask(owner.source as SourceModel, this, 0).invokeSuspend(Result.success(Unit))
                        // If the task finishes without suspending, this coroutine returns Unit at
                        // once.
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        // Rethrows any failure the nested task resumed this coroutine with.
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        // Reached only for a label other than 0 or 1.
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Builds the SourceTask with kind 0 here too, whatever this instance's
                        // kind is.
                        val outcome = SourceTask(owner.source as SourceModel, this, 0).invokeSuspend(Result.success(Unit))
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        // Returns Unit once the nested task has finished successfully.
                        return Unit
                    }
                    else -> {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
