package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A [CoroutineScope] that implements [AutoCloseable] for resource management.
 * When closed, cancels the underlying [CoroutineContext].
 */
class CloseableScope(
    private val scope: CoroutineContext
) : AutoCloseable, CoroutineScope {

    override val coroutineContext
        get() = scope

    /**
     * Cancels the context's Job and its children; without a Job in the context, closing does
     * nothing.
     */
    override fun close() {
        scope.cancel()
    }
}
