package app.net

import app.control.ClockTracker
import app.util.parsePacket
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/**
 * The receive side of the SIYI gimbal link: every valid frame the gimbal sends back marks the link
 * alive (SiyiRcConnection.lastActivityTime, which relayLoop reads), and the first one on the current
 * connection reports it connected. Ends when the tracker is done or the socket is closed.
 */
suspend fun TranscodeCoroutine(socket: DatagramSocket, tracker: ClockTracker) {
    val buffer = ByteArray(2048)
    socket.soTimeout = 500
    while (coroutineContext.isActive && !tracker.isDone()) {
        val packet = DatagramPacket(buffer, buffer.size)
        try {
            socket.receive(packet)
        } catch (e: SocketTimeoutException) {
            continue
        } catch (e: IOException) {
            return
        }
        if (parsePacket(packet.offset, packet.length, packet.data) == null) continue
        SiyiRcConnection.lastActivityTime = System.nanoTime()
        val state = SiyiRcConnection.connectionState
        val current = synchronized(state.lock) { state.context === tracker }
        if (current && !SiyiRcConnection.connectedFlow.value) {
            SiyiRcConnection.connectedFlow.value = true
            SiyiRcConnection.stateCallback?.invoke(true)
        }
    }
}
