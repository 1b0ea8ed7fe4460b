package com.seldetec.drtview.mavlink

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

const val VALIDITY_POLL_MS = 20L

/**
 * Like [withTimeoutOrNull], but races [block] against a [pollMs] sampler of
 * [isValid]; returns null on timeout or as soon as invalidation is observed.
 */
suspend fun <T> awaitWhileValid(
    isValid: () -> Boolean,
    timeoutMs: Long,
    pollMs: Long = VALIDITY_POLL_MS,
    block: suspend () -> T
): T? = withTimeoutOrNull(timeoutMs) {
    // Both children run in this scope, so the timeout cancels the block and the watcher together.
    coroutineScope {
        val workDeferred = async { block() }
        val validityWatcher = async {
            while (isValid()) {
                delay(pollMs)
            }
        }
        // Whichever finishes first wins; both are cancelled afterwards.
        val winner = select<T?> {
            workDeferred.onAwait { it }
            // The watcher ends only once isValid returns false, so invalidation is seen up to
            // pollMs (20 ms by default) late.
            validityWatcher.onAwait { null }
        }
        // The loser must be cancelled, or coroutineScope would wait on it, forever for the watcher
        // while still valid.
        workDeferred.cancel()
        validityWatcher.cancel()
        winner
    }
}
