package app.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import animation.TapGestures
import app.compat.ParamHolder
import ui.callout.CalloutData

/**
 * The app's pointer handlers over two captures; [kind] picks the body. 4: a tile-map callout that takes taps (the
 * marker renderer, RfuWifiContentLambda 8, puts it on the callout's node): a tap on it takes the callout ([second])
 * off the marker state ([first]).
 */
class PointerHandlerLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            4 -> {
                val host = first as ParamHolder
                val callout = second as CalloutData
                TapGestures.detectTaps(this) {
                    host.overlays.entries.firstOrNull { it.value == callout }?.key?.let { host.overlays.remove(it) }
                }
            }
            else -> throw IllegalStateException("PointerHandlerLambda kind $kind")
        }
    }
}
