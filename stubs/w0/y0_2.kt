// Stand-in for the Compose runtime's ProduceStateScopeImpl (w0.y0_2): the receiver of produceState's producer, a
// coroutine scope that is also the produced state.
package w0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class y0_2(scope: CoroutineScope, private val state: v0_2<Any?>) :
    androidx.compose.runtime.ProduceStateScope<Any?>, CoroutineScope by scope {
    override fun getValue(): Any? = state.value

    override fun setValue(value: Any?) {
        state.value = value
    }

    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
