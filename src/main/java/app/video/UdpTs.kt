package app.video

import kotlinx.serialization.Serializable

/**
 * protocolName reports the configurable name field, which defaults to "UDP", so the label can be
 * renamed per profile.
 */
@Serializable
internal data class UdpTs(
    val name: String = "UDP",
    val address: String = "",
    val port: Int = 5600,
) : StreamTransport() {
    override val protocolName: String get() = name
}
