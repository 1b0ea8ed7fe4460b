/*
 * Suspends the caller until the given deferred completes; cancelling the caller ends the wait.
 */
package com.seldetec.drtview.mavlink

import kotlinx.coroutines.CompletableDeferred

suspend fun awaitRefreshDone(done: CompletableDeferred<Unit>) {
    done.await()
}
