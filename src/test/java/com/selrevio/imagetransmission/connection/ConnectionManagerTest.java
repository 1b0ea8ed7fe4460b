/*
 * Points the settings at a loopback camera on port 5864 and starts ConnectionManager with an empty
 * intent. It waits on a latch for the listener's onConnected. The client must be a
 * DoubleConnectionClient and the reported type 2, and release must clear the singleton instance.
 */
package com.selrevio.imagetransmission.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.rtsp.DoubleConnectionClient;

import com.selrevio.imagetransmission.config.SettingsConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import loopback.LoopbackCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 26 as MainActivity starts it: the manager's wireless link reaches the camera and reports it connected. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    @Test
    public void wirelessLinkConnectsAndIsReportedAsWireless() throws Exception {
        // The air unit's fixed RC port (5864) on this machine, its host pointed here through the setting.
        try (LoopbackCamera camera = new LoopbackCamera(null, null, 0, 0, 0, 5864)) {
            Context context = RuntimeEnvironment.getApplication();
            SettingsConfig.setDeviceHost(context, "127.0.0.1");
            SettingsConfig.setRtspUrlOne(context, "192.168.144.25:" + camera.controlPort());
            CountDownLatch connected = new CountDownLatch(1);
            // A one-element array lets the anonymous listener write the reported type; -1 shows it
            // was never called.
            int[] type = {-1};
            ConnectionManager manager = ConnectionManager.getInstance(context);
            manager.connectionListener = new ConnectionListener() {
                @Override public void onConnected(int t) { type[0] = t; connected.countDown(); }
                @Override public void onDisconnected(int t) { }
            };
            manager.setWirelessUrl("rtsp://192.168.144.25:8554/main.264", null);
            manager.checkConnectWithIntent(new Intent());
            // Runs any work checkConnectWithIntent posted to the main looper before the client is
            // inspected.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(manager.connectionClient instanceof DoubleConnectionClient);
            // Waits up to 20 s for onConnected, which stores the type before counting the latch
            // down.
            assertTrue(connected.await(20, TimeUnit.SECONDS));
            assertEquals(2, type[0]);
            manager.release();
            assertEquals(null, ConnectionManager.instance);
        }
    }
}
