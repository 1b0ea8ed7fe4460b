/*
 * Holds a parallelism limit and ordering flag, plus an IO dispatcher view capped at that many
 * concurrent tasks.
 */
package app.imageloader

import app.core.IoDispatchers
import kotlinx.coroutines.CoroutineDispatcher

class ParallelLimiter(
    val parallelism: Int,
    val ordered: Boolean,
) {
    @Volatile
    var active: Boolean = true

    /**
     * limitedParallelism throws IllegalArgumentException when parallelism is below 1.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val dispatcher: CoroutineDispatcher = IoDispatchers.ioDispatcher
        .limitedParallelism(parallelism)
}
