/*
 * Owns one Socket created in the constructor and connects it to host and port with a 5000 ms
 * timeout, so each instance yields at most one connection.
 */
package app.video;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class SocketConnector {
    public volatile boolean cancelled;
    public final String host;
    public final int port;
    public final Socket socket;

    public SocketConnector(String host, int port) {
        host.getClass();
        this.host = host;
        this.port = port;
        this.socket = new Socket();
    }

    public final Socket connect() throws IOException {
        try {
            this.socket.connect(new InetSocketAddress(this.host, this.port), 5000);
            // cancelled is read only after connect returns, so cancelling does not cut a connect
            // short. Instead, the finished socket is closed and pb.a_2.super_ is called rather
            // than returning it.
            if (!this.cancelled) {
                return this.socket;
            }
            try {
                this.socket.close();
            } catch (IOException ignored) {
            }
            pb.a_2.super_("connect cancelled");
            return null;
        } catch (IOException e) {
            Socket socket = this.socket;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }
}
