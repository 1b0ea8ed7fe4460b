/*
 * Serializable UDP source settings; protocolName and protocol both return the configured name.
 */
package app.video

import kotlinx.serialization.Serializable

@Serializable
data class UdpSource(
    val name: String = "UDP",
    val address: String = "",
    val port: Int = 5600,
) : StreamTransport() {
    override fun protocolName() = name
    val protocol: String get() = name
}
