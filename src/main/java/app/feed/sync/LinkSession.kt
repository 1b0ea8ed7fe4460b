package app.feed.sync

/** One attached XF pod (camera.CameraSession): its TCP connection and the values commanded to it. */
class LinkSession(@JvmField val connection: PodConnection) {
    @JvmField val state = CommandTracker()

    /** The commanded values under GimbalController's name (the same tracker as [state]). */
    val control: CommandTracker get() = state

    /** Closing the connection ends the session. */
    fun close() {
        try {
            connection.socket.close()
        } catch (_: Exception) {
        }
    }
}
