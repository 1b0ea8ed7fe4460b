package app.flow

import kotlinx.coroutines.CoroutineScope

/**
 * Ends the pending press on [target]: kinds 0 and 1 mark it canceled, every other kind marks it
 * released. Either way the mutex is unlocked so a waiting [LockedDelegate.extends_] resumes.
 */
class ResetUnlockContinuation(
    val target: LockedDelegate,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kinds 0 and 1 count as canceled, so extends_ returns false for them.
            0, 1 -> target.isClosed = true
            else -> target.isFinished = true
        }
        // The flag is set before unlocking so the resumed extends_ reads the final outcome.
        target.mutex.unlock()
    }
}
