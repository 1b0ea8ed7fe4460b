package com.seldetec.drtview.mavlink.transport

import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket

/** Opens the UDP sockets of the transports. */
object UdpSocketFactory {
    /** The all-hosts group a plain UDP link listens on as well. */
    private const val MULTICAST_GROUP = "224.0.0.1"

    /** A bound socket and the multicast group it joined, or null when joining failed. */
    class Bound(val socket: DatagramSocket, val group: InetAddress?)

    fun bind(port: Int): DatagramSocket {
        val socket = DatagramSocket(null)
        try {
            socket.reuseAddress = true
            socket.bind(InetSocketAddress(port))
        } catch (e: Exception) {
            socket.close()
            throw e
        }
        return socket
    }

    /** Binds [port] and joins the multicast group; a failed join is handed to [onJoinError] and the socket stays unicast. */
    fun bindMulticast(port: Int, onJoinError: (Exception) -> Unit): Bound {
        val socket = MulticastSocket(null)
        try {
            socket.reuseAddress = true
            socket.bind(InetSocketAddress(port))
        } catch (e: Exception) {
            socket.close()
            throw e
        }
        val group = try {
            InetAddress.getByName(MULTICAST_GROUP).also { @Suppress("DEPRECATION") socket.joinGroup(it) }
        } catch (e: Exception) {
            onJoinError(e)
            null
        }
        return Bound(socket, group)
    }

    fun leaveGroup(socket: DatagramSocket, group: InetAddress?) {
        if (group == null || socket !is MulticastSocket || socket.isClosed) return
        try {
            @Suppress("DEPRECATION") socket.leaveGroup(group)
        } catch (e: Exception) {
            ignoreBindError(e)
        }
    }

    /** For errors that change nothing: the socket keeps working without the group. */
    @JvmStatic
    fun ignoreBindError(e: Exception) {
    }
}
