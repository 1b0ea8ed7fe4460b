package probe

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import sdk.SdkCallback

/** Receives the SDK's asynchronous start result: 0 is ready, anything else a failure. */
class ProbeCallback(val scope: CoroutineScope, val probe: ProbeModel, val context: Context) : SdkCallback {
    override fun onResult(code: Int) {
        probe.status.value = if (code == 0) ProbeStatus.READY else ProbeStatus.FAILURE
    }
}
