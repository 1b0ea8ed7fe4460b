package camera

import app.feed.sync.PodConnection

/** One open control connection to the pod; closing it ends the session. */
class CameraSession(@JvmField val connection: PodConnection) {
    fun close() {
        try {
            connection.socket.close()
        } catch (_: Exception) {
        }
    }
}
