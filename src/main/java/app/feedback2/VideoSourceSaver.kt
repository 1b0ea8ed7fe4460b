/*
 * Validates the video source form and builds a StreamTransport of the chosen type from the Compose
 * states, reporting problems to errorState as string resource IDs. RTSP types have their address
 * checked first, and a blank name then blocks saving. An unusable protocol or port falls back to
 * the existing source's value or a fixed default. The built source goes to onResult, and a null
 * return marks the name as taken.
 */
package app.feedback2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.video.Rtsp
import app.video.Siyi
import app.video.StreamTransport
import app.video.StreamType
import app.video.UdpSource
import com.seldetec.drtview.R
import java.net.URI
import java.net.URISyntaxException

private class VideoSourceSaver(
    private val existingSource: StreamTransport?,
    private val onResult: (StreamTransport) -> Any?,
    private val typeState: State<StreamType>,
    private val urlState: State<String>,
    private val errorState: MutableState<Int?>,
    private val nameState: State<String>,
    private val protocolState: State<String>,
    private val pathState: State<String>,
    private val portState: State<String>
) : () -> Unit {

    override fun invoke() {
        // RTSP based sources need a valid rtsp:// address with a host and an optional port
        if (typeState.value in listOf(StreamType.RTSP, StreamType.XF_Z2_MINI)) {
            val trimmed = this.urlState.value.trim()
            var valid = false
            if (trimmed.isNotEmpty()) {
                val uri: URI = try {
                    URI(trimmed)
                } catch (_: URISyntaxException) {
                    this.errorState.value = R.string.settings_video_source_url_invalid
                    return
                }
                val port = uri.getPort()
                valid = "rtsp".equals(uri.getScheme(), ignoreCase = true) && !uri.getHost()
                    .isNullOrBlank() && (port == -1 || port in 1..65535)
            }
            if (!valid) {
                this.errorState.value = R.string.settings_video_source_url_invalid
                return
            }
        }

        val name = nameState.value
        val type = typeState.value
        val url = this.urlState.value
        val protocol = this.protocolState.value
        val path = this.pathState.value
        // A non-numeric port becomes 0, which then fails the range check below and falls back to
        // the existing UDP port or 5600.
        val port = this.portState.value.toIntOrNull() ?: 0

        val trim = name.trim()
        val result = if (trim.isEmpty()) {
            null
        } else when (type) {
            // A protocol outside StreamTransport.protocols keeps the existing RTSP transport, or
            // else tcp. The control address is copied from an existing RTSP source or left empty.
            StreamType.RTSP, StreamType.XF_Z2_MINI ->
                Rtsp(trim, url.trim(), if (protocol in StreamTransport.protocols) protocol else (this.existingSource as? Rtsp)?.transport ?: "tcp", type == StreamType.XF_Z2_MINI, (this.existingSource as? Rtsp)?.controlAddress ?: "")

            StreamType.UDP_TS ->
                UdpSource(trim, path.trim(), if (port in 1..65535) port else (this.existingSource as? UdpSource)?.port ?: 5600)

            StreamType.SIYI -> Siyi(trim)
        }

        if (result == null) {
            errorState.value = R.string.settings_video_source_name_required
        } else if (onResult.invoke(result) == null) {
            errorState.value = R.string.settings_video_source_name_taken
        }
    }
}
