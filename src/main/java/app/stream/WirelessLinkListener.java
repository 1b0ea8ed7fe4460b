package app.stream;

import app.rtsp.DoubleConnectionClient;

import com.selrevio.imagetransmission.camera.SYSDKCameraManager;
import com.selrevio.imagetransmission.connection.ConnectionListener;
import com.selrevio.imagetransmission.connection.ConnectionManager;
import com.selrevio.imagetransmission.log.Logcat;

/**
 * ConnectionManager's listener on its wireless (double) client: the ConnectionManager kind (1) of the R8-merged
 * DelegatingAdapter (moved here; DelegatingAdapter's onConnected/onDisconnected hand on to this class).
 */
public final class WirelessLinkListener implements ConnectionListener {
    public final ConnectionManager delegate;

    public WirelessLinkListener(ConnectionManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onConnected(int i) {
        ConnectionManager connectionManager = this.delegate;
        ConnectionListener connectionListener = connectionManager.connectionListener;
        // Listeners always receive 2, whatever value arrives here.
        if (connectionListener != null) {
            connectionListener.onConnected(2);
        }
        SYSDKCameraManager cameraManager = connectionManager.cameraManager;
        // Rebinds the camera manager to the current connection client when they differ. The cast
        // requires that client to be a DoubleConnectionClient.
        if (cameraManager != null && !connectionManager.connectionClient.equals(cameraManager.getFor_())) {
            SYSDKCameraManager currentManager = connectionManager.cameraManager;
            DoubleConnectionClient connectionClient = (DoubleConnectionClient) connectionManager.connectionClient;
            currentManager.getClass();
            connectionClient.getClass();
            currentManager.setFor_(connectionClient);
            connectionClient.setStreamInfo(1, currentManager);
            Logcat.d("SYCameraManager", "updateClient, secondListener: null");
        }
    }

    @Override
    public void onDisconnected(int i) {
        ConnectionListener connectionListener = this.delegate.connectionListener;
        if (connectionListener != null) {
            connectionListener.onDisconnected(2);
        }
    }
}
