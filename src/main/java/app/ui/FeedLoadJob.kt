/*
 * Starts one pointer handler on pointerScope, chosen by kind; the coroutine scope passed to run is
 * not read.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

// kind picks which pointer input handling is started on the pointer scope.
class FeedLoadJob(
    private val pointerScope: e2.w_2,
    private val model: FeedViewModel,
    private val kind: Int
) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> awaitFeedGestures(pointerScope, model)
            // Kind 0 of FeedCollectorContinuation calls onDown and onUp on the model around one
            // press.
            1 -> o.goto_(pointerScope, FeedCollectorContinuation(model, 0)::run)
            else -> {
                // The callback, the two actions and the handler are all bound to the same model,
                // and some are wrapped before o.b0_2 combines them with options and a fresh result
                // reference.
                val callback = FeedModelCallback(model, 0)
                val firstAction = FeedModelAction(model, 0)
                val secondAction = FeedModelAction(model, 1)
                val handler = FeedModelHandler(2, model)
                val callbackLambda = kotlinx.coroutines.l_2(1, callback)
                val actionLambda = e8.f1_2(3, firstAction)
                val options = m.r1_2(6)
                val resultRef = kotlin.jvm.internal.w_2()
                o.goto_(
                    pointerScope,
                    o.b0_2(options, resultRef, null, callbackLambda, handler, secondAction, actionLambda, null)
                )
            }
        }
    }
}
