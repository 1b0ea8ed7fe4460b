/*
 * Merges the connection events of two underlying clients into one outer ConnectionListener, held
 * in the client's decodeOptions field. Two instances share one DoubleConnectionClient: kind 0
 * tracks its connection in the client's released flag, and any other kind tracks it in the ready
 * flag. Each event is logged, then forwarded to the outer listener only when the other flag is
 * false. The outer listener therefore hears onConnected from the first client to connect and
 * onDisconnected from the last client to disconnect.
 */
package app.rtsp;

import app.text.StringBuilders;

import com.selrevio.imagetransmission.connection.ConnectionListener;
import com.selrevio.imagetransmission.log.Logcat;

public final class DoubleConnectionListener implements ConnectionListener {

    public final int kind;

    public final DoubleConnectionClient client;

    public DoubleConnectionListener(DoubleConnectionClient doubleConnectionClient, int i) {
        this.kind = i;
        this.client = doubleConnectionClient;
    }

    @Override // com.selrevio.imagetransmission.connection.ConnectionListener
    public final void onConnected(int type) {
        // Example: kind 0 connects (released true, ready false, forwarded); the other connects
        // (released true, not forwarded, ready set); kind 0 disconnects (released false, ready
        // true, not forwarded); the other disconnects (ready false, released false, forwarded).
        // The outer listener sees one connect and one disconnect.
        switch (this.kind) {
            case 0:
                StringBuilder sBuilder = StringBuilders.start(type, "onConnected, type: ", ", mOutConnectionListener: ");
                DoubleConnectionClient doubleConnectionClient = this.client;
                ConnectionListener connectionListener = doubleConnectionClient.decodeOptions;
                sBuilder.append(connectionListener);
                sBuilder.append(", mSecondClientConnected: ");
                sBuilder.append(doubleConnectionClient.ready);
                Logcat.d("DoubleConnectionClient", sBuilder.toString());
                // Set even when no outer listener exists, so the pairing stays correct if a
                // listener is attached later.
                doubleConnectionClient.released = true;
                if (connectionListener != null) {
                    if (!doubleConnectionClient.ready) {
                        connectionListener.onConnected(type);
                        break;
                    }
                }
                break;
            default:
                StringBuilder sBuilder2 = StringBuilders.start(type, "onConnected, type: ", ", mOutConnectionListener: ");
                DoubleConnectionClient doubleConnectionClient2 = this.client;
                ConnectionListener connectionListener2 = doubleConnectionClient2.decodeOptions;
                sBuilder2.append(connectionListener2);
                sBuilder2.append(", mClientConnected: ");
                sBuilder2.append(doubleConnectionClient2.released);
                Logcat.d("DoubleConnectionClient", sBuilder2.toString());
                if (connectionListener2 != null) {
                    if (!doubleConnectionClient2.released) {
                        connectionListener2.onConnected(type);
                    }
                }
                // Set after forwarding, unlike kind 0 which sets released first; the check here
                // reads only released, so the outcome is the same either way.
                doubleConnectionClient2.ready = true;
                break;
        }
    }

    @Override // com.selrevio.imagetransmission.connection.ConnectionListener
    public final void onDisconnected(int type) {
        switch (this.kind) {
            case 0:
                StringBuilder sBuilder = StringBuilders.start(type, "onDisconnected, type: ", ", mOutConnectionListener: ");
                DoubleConnectionClient doubleConnectionClient = this.client;
                ConnectionListener connectionListener = doubleConnectionClient.decodeOptions;
                sBuilder.append(connectionListener);
                sBuilder.append(", mSecondClientConnected: ");
                sBuilder.append(doubleConnectionClient.ready);
                Logcat.d("DoubleConnectionClient", sBuilder.toString());
                // Cleared whether or not anything is forwarded, so a later disconnect of the other
                // client sees this one as gone and forwards the event.
                doubleConnectionClient.released = false;
                if (connectionListener != null) {
                    if (!doubleConnectionClient.ready) {
                        connectionListener.onDisconnected(type);
                        break;
                    }
                }
                break;
            default:
                StringBuilder sBuilder2 = StringBuilders.start(type, "onDisconnected, type: ", ", mOutConnectionListener: ");
                DoubleConnectionClient doubleConnectionClient2 = this.client;
                ConnectionListener connectionListener2 = doubleConnectionClient2.decodeOptions;
                sBuilder2.append(connectionListener2);
                sBuilder2.append(", mClientConnected: ");
                sBuilder2.append(doubleConnectionClient2.released);
                Logcat.d("DoubleConnectionClient", sBuilder2.toString());
                doubleConnectionClient2.ready = false;
                if (connectionListener2 != null) {
                    if (!doubleConnectionClient2.released) {
                        connectionListener2.onDisconnected(type);
                    }
                }
                break;
        }
    }
}
