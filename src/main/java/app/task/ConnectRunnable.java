package app.task;

import app.rtsp.WirelessClient;

/**
 * Connects a camera stream client to its parsed address (kind 12, the only one its callers make).
 */
public final class ConnectRunnable implements Runnable {
    public final int kind;
    public final WirelessClient client;

    public ConnectRunnable(int kind, WirelessClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void run() {
        WirelessClient.connectServer(client, (String) client.address.host, client.address.port);
    }
}
