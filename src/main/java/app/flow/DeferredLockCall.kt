/*
 * Suspending callback taking owner's lock for a new press, ignoring mode and scope.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope

class DeferredLockCall(
    val owner: LockedDelegate,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.lockAndReset()
    }
}
