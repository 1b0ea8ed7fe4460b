/*
 * Small UDP socket helpers. Binding goes through the shared socket factory. Sending and address
 * resolution report failure by return value instead of throwing. Closing swallows any error.
 */
package com.seldetec.drtview.mavlink.transport;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

import app.coroutines.flow.NullaryFunction;
import app.search.StringUtils;

public final class UdpSocketOpsKt {

    public static final String UDP_LOG_TAG = "UdpTransport";

    public static DatagramSocket bindUdpSocket(int port) throws SocketException {
        return UdpSocketFactory.INSTANCE.bind(port);
    }

    /**
     * Sends the whole array as one datagram. Returns false instead of throwing on failure, and
     * logs only when the supplied check returns true.
     */
    public static boolean sendUdp(DatagramSocket socket, byte[] data, InetSocketAddress address, NullaryFunction debugLogsEnabled) {
        socket.getClass();
        data.getClass();
        address.getClass();
        debugLogsEnabled.getClass();
        try {
            socket.send(new DatagramPacket(data, data.length, address.getAddress(), address.getPort()));
            return true;
        } catch (Exception e) {
            if ((Boolean) debugLogsEnabled.invoke()) {
                InetAddress rawAddress = address.getAddress();
                // An unresolved target has no InetAddress, so the log shows null as its IP.
                String ip = rawAddress != null ? rawAddress.getHostAddress() : null;
                Log.e(UDP_LOG_TAG, "UDP Send failed -> " + ip + ":" + address.getPort(), e);
            }
            return false;
        }
    }

    public static void closeUdpQuietly(DatagramSocket socket) {
        socket.getClass();
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }

    public static InetSocketAddress resolveUdpTarget(String ip, int port) {
        ip.getClass();
        // A blank IP or a port of zero or less gives null without a lookup. A failed lookup also
        // gives null.
        if (StringUtils.isBlank(ip) || port <= 0) return null;
        try {
            return new InetSocketAddress(InetAddress.getByName(ip), port);
        } catch (Exception e) {
            return null;
        }
    }
}
