/*
 * Reads the current size and scale, then runs a PathBuilderJob with them, the frame cache, start
 * time and update target on Dispatchers.Default, and writes the job's result into the produceState
 * scope it was invoked with. Its function type matches a produceState producer.
 */
package app.animation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import app.tiles.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [PathBuilderJob] on the default dispatcher and stores its result in the produced state. */
class ValueAnimationJob(
    @JvmField val sizeState: MutableState<IntSize>,
    @JvmField val scaleState: State<Double>,
    @JvmField val frameCache: PathResult,
    @JvmField val startTime: Long,
    @JvmField val onUpdate: ViewState,
) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        // Width, height and scale are copied into locals before the dispatcher switch, so the
        // background job sees fixed values even if the states change meanwhile.
        val width = sizeState.value.width
        val height = sizeState.value.height
        val scale = scaleState.value
        val result = withContext(
            Dispatchers.Default,
            PathBuilderJob(
                frameCache, startTime,
                scale, width, height, onUpdate, null
            ) as suspend CoroutineScope.() -> Any?
        )
        // Runs only after withContext returns, back on the producer's own context.
        scope.value = result
    }
}
