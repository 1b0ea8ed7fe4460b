/*
 * A serializable RTSP transport that reports its configurable name, default "RTSP", as its
 * protocol name.
 */
package app.video

@kotlinx.serialization.Serializable
data class Rtsp(val name: String = "RTSP", val url: String = "", val transport: String = "tcp", val xfControl: Boolean = false, val controlAddress: String = "") : StreamTransport() {
    override fun protocolName() = name
}
