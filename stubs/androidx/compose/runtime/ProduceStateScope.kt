// Stand-in for androidx.compose.runtime.ProduceStateScope: produceState's producer receiver (w0.y0_2 implements it).
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope

interface ProduceStateScope<T> : MutableState<T>, CoroutineScope {
    suspend fun awaitDispose(onDispose: () -> Unit): Nothing
}
