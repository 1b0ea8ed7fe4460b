/*
 * A SocketFactory that hands out one socket supplied at construction and otherwise opens new
 * sockets with a 1000 ms connect timeout. The stored socket sits in an AtomicReference and is
 * taken with getAndSet(null), so at most one createSocket(String, int) call can receive it. Every
 * other overload always connects afresh through connectSocket.
 */
package app.video;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.SocketFactory;

public final class PreboundSocketFactory extends SocketFactory {
    public final String host;
    public final int port;
    public final int connectTimeoutMs;
    public final AtomicReference pendingSocket;

    public PreboundSocketFactory(String host, int port, Socket socket) {
        this.host = host;
        this.port = port;
        this.connectTimeoutMs = 1000;
        this.pendingSocket = new AtomicReference(socket);
    }

    public final Socket createSocket(String str, int i) throws IOException {
        str.getClass();
        Socket socket = (Socket) this.pendingSocket.getAndSet((Object) null);
        if (socket != null) {
            // The stored socket is reused only when host and port match exactly and the socket is
            // still connected and open. Otherwise it is closed and a new connection is made; for
            // example, a request for the same host on a different port discards it.
            if (!str.equals(this.host) || i != this.port || !socket.isConnected() || socket.isClosed()) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            } else {
                return socket;
            }
        }
        return connectSocket(new InetSocketAddress(str, i), (InetSocketAddress) null);
    }

    public final Socket connectSocket(InetSocketAddress remoteAddress, InetSocketAddress localAddress) throws IOException {
        Socket socket = new Socket();
        try {
            if (localAddress != null) {
                socket.bind(localAddress);
            }
            socket.connect(remoteAddress, this.connectTimeoutMs);
            return socket;
        } catch (IOException e) {
            try {
                // If bind or connect fails, the new socket is closed before the IOException is
                // rethrown, so the caller never receives a half-open socket.
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }

    public final Socket createSocket(String str, int i, InetAddress localAddress, int localPort) throws IOException {
        str.getClass();
        localAddress.getClass();
        return connectSocket(new InetSocketAddress(str, i), new InetSocketAddress(localAddress, localPort));
    }

    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        inetAddress.getClass();
        return connectSocket(new InetSocketAddress(inetAddress, i), (InetSocketAddress) null);
    }

    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress localAddress, int localPort) throws IOException {
        inetAddress.getClass();
        localAddress.getClass();
        return connectSocket(new InetSocketAddress(inetAddress, i), new InetSocketAddress(localAddress, localPort));
    }
}
