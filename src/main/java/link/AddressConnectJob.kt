package link

import app.feed.sync.PodConnection
import camera.CameraLink
import camera.CameraSession
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Case 1: opens the camera control connection to [address] (CameraLink.normalizeAddress) for the claim
 * [generation]; the session is kept only while that claim is still current, else it is closed again. An address
 * without a port names no control port, and nothing is opened.
 */
class AddressConnectJob(
    val address: String,
    val generation: Long,
    val completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val port = address.substringAfterLast(':', "").toIntOrNull() ?: return
        val socket = Socket()
        try {
            socket.connect(InetSocketAddress(address.substringBeforeLast(':'), port), 3000)
        } catch (e: IOException) {
            socket.close()
            return
        }
        val session = CameraSession(PodConnection(socket))
        val current = synchronized(CameraLink.lock) {
            (CameraLink.generation == generation).also {
                if (it) {
                    CameraLink.session = session
                    CameraLink.setConnected(true)
                }
            }
        }
        if (!current) {
            CameraLink.closeSession(session)
        }
    }
}
