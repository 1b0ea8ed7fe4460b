/*
 * Runs one of three selection actions for a stream transport, chosen by mode, against a shared
 * MutableState.
 */
package app.hud

import androidx.compose.runtime.MutableState
import com.seldetec.drtview.data.SettingsStore
import app.video.StreamTransport

class SourceSelectAction(
    val source: StreamTransport,
    val selection: MutableState<Any?>,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Persists the choice, then clears the selection state to false.
                SettingsStore.setSelectedVideoSource(source.protocolName())
                selection.value = false
            }
            1 -> {
                selection.value = source
            }
            else -> {
                // The state must hold a String or null in this mode; selecting the same protocol
                // again clears it.
                val current = selection.value as String?
                if (current == source.protocolName()) {
                    selection.value = null
                } else {
                    selection.value = source.protocolName()
                }
            }
        }
        // Unit is returned because the function type declares Any.
        return Unit
    }
}
