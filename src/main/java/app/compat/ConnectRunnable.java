/*
 * A task that connects the given connection to a fixed host and port on whichever thread runs it.
 */
package app.compat;

import app.rtsp.WirelessConnection;

/**
 * Connects the RC protocol link to host and port.
 */
public final class ConnectRunnable implements Runnable {
    public final WirelessConnection connection;
    public final String host;
    public final int port;

    public ConnectRunnable(WirelessConnection connection, String host, int port) {
        this.connection = connection;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        // The captured connection, host and port are passed unchanged to the static connect call.
        WirelessConnection.connectSocket(connection, host, port);
    }
}
