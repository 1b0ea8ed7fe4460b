/*
 * A serializable transport whose protocol name is its name, default "A2 mini".
 */
package app.video

@kotlinx.serialization.Serializable
data class Siyi(val name: String = "A2 mini") : StreamTransport() {
    override fun protocolName() = name
}
