package app.home

import com.seldetec.drtview.mavlink.transport.LinkState
import kotlinx.coroutines.CoroutineScope

// Keeps the last link failure; cleared once the link is connected or disconnected
fun linkStateWatcher(
    linkStateFlow: w0.v0_2<LinkState>,
    failureFlow: w0.v0_2<LinkState.Failed?>
): suspend CoroutineScope.() -> Unit = {
    when (val state = linkStateFlow.value) {
        is LinkState.Failed -> failureFlow.value = state
        is LinkState.Connected, LinkState.Disconnected -> failureFlow.value = null
        is LinkState.Connecting -> Unit
    }
}
