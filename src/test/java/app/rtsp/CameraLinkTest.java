/*
 * Runs the wireless client against a loopback camera under Robolectric. The first test waits for
 * the connection callback, the client's reconnect flag and a TcpWrapper, then starts a recording
 * and waits for the camera-state proxy to see it. The second test idles the main looper until the
 * RTSP wrapper plays. The third feeds hand-built packets straight to the parser. Settings go into
 * the shared application context before each client is built, and each client is released inside
 * the try, so the camera closes after it.
 */
package app.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.protocol.RtspWrapper;
import app.protocol.TcpWrapper;
import app.wireless.ClockTracker;
import camera.state.CameraStateListener;

import com.selrevio.imagetransmission.config.SettingsConfig;
import com.selrevio.imagetransmission.connection.ConnectionListener;
import com.selrevio.imagetransmission.contract.parser.TcpRCParser;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import loopback.LoopbackCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 26: the SDK's wireless client connects to the camera, is authenticated, and a camera command is acknowledged. */
@RunWith(RobolectricTestRunner.class)
public class CameraLinkTest {
    @Test
    public void connectsAuthenticatesAndRecordIsAcknowledged() throws Exception {
        try (LoopbackCamera camera = new LoopbackCamera(null, null, 0)) {
            Context context = RuntimeEnvironment.getApplication();
            SettingsConfig.setDeviceHost(context, "127.0.0.1");
            // Only the ports come from the loopback camera; they are read from it rather than
            // fixed.
            SettingsConfig.setRtspUrlOne(context, "192.168.144.25:" + camera.controlPort());
            ClockTracker config = new ClockTracker(22, false);
            config.address = "192.168.144.12:" + camera.rcPort();
            CountDownLatch connected = new CountDownLatch(1);
            ConnectionListener app = new ConnectionListener() {
                @Override public void onConnected(int type) { connected.countDown(); }
                @Override public void onDisconnected(int type) { }
            };
            CountDownLatch recording = new CountDownLatch(1);
            // A dynamic proxy stands in for the listener: only a setPackageInfo call with 1 as its
            // first argument and true as its third counts down, and every call returns null.
            CameraStateListener camState = (CameraStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{CameraStateListener.class}, (proxy, method, args) -> {
                        if (method.getName().equals("setPackageInfo") && (int) args[0] == 1 && (boolean) args[2]) {
                            recording.countDown();
                        }
                        return null;
                    });

            DoubleConnectionClient client = new DoubleConnectionClient(context, config, app);
            TcpClient tcp = (TcpClient) client.firstClient;
            tcp.setCameraListener(camState);
            // Runs the tasks posted to the main looper so the client's connect work and callbacks
            // can proceed.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(connected.await(20, TimeUnit.SECONDS));
            // Polls every 50 ms, at most 400 times (20 s); the test takes the reconnect flag
            // turning true as authentication.
            for (int i = 0; i < 400 && !client.reconnect; i++) Thread.sleep(50);
            assertTrue("authenticated", client.reconnect);
            // The cast below needs baseWrapper to be a TcpWrapper by now; it fails with a
            // ClassCastException if this 20 s wait ran out.
            for (int i = 0; i < 400 && !(tcp.baseWrapper instanceof TcpWrapper); i++) Thread.sleep(50);
            ((TcpWrapper) tcp.baseWrapper).startRecord();
            assertTrue("record acknowledged", recording.await(20, TimeUnit.SECONDS));
            // The received list is polled, not read once, because it is filled from the camera's
            // side.
            for (int i = 0; i < 400 && !camera.received.contains("148"); i++) Thread.sleep(50);
            assertTrue("version handshake", camera.received.contains("148"));
            client.release();
        }
    }

    @Test
    public void rtspStreamIsDescribedSetUpAndPlayed() throws Exception {
        try (LoopbackCamera camera = new LoopbackCamera(null, null, 0)) {
            Context context = RuntimeEnvironment.getApplication();
            SettingsConfig.setDeviceHost(context, "127.0.0.1");
            SettingsConfig.setRtspUrlOne(context, "rtsp://192.168.144.25:" + camera.rtspPort() + "/main.264");
            SettingsConfig.setDecodeType(context, 1); // software decoding: the host has no hardware codecs
            ClockTracker config = new ClockTracker(22, false);
            config.address = "192.168.144.12:" + camera.rcPort();
            // No connection listener is given: this test only watches the RTSP wrapper's playing
            // flag.
            DoubleConnectionClient client = new DoubleConnectionClient(context, config, null);
            RtspClient rtsp = (RtspClient) client.firstClient;
            shadowOf(Looper.getMainLooper()).idle();
            // The RTSP socket connects and the camera stand-in answers on their own threads: wait in real time (not a
            // count of looper steps), so a loaded machine only makes it slower.
            long end = System.currentTimeMillis() + 20_000;
            while (System.currentTimeMillis() < end && !(rtsp.baseWrapper instanceof RtspWrapper && ((RtspWrapper) rtsp.baseWrapper).playing)) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // On failure, the message lists the requests the camera received.
            assertTrue(camera.received.toString(), ((RtspWrapper) rtsp.baseWrapper).playing);
            assertTrue(camera.received.containsAll(java.util.Arrays.asList("OPTIONS", "DESCRIBE", "SETUP", "PLAY")));
            assertEquals("12345678", rtsp.sessionId);
            client.release();
        }
    }

    @Test
    public void framesSplitOverPacketsCountNoLoss() {
        // The parser is fed directly; no socket or camera is involved.
        TcpRCParser parser = new TcpRCParser(RuntimeEnvironment.getApplication(), null, 0);
        // Two frames, each in two video packets (command 144) with consecutive sequence numbers.
        for (int seq = 1; seq <= 4; seq++) {
            byte[] packet = new byte[16 + 8];
            packet[5] = 8;
            packet[11] = (byte) 144;
            packet[16] = (byte) seq;
            packet[20] = 2;
            // Byte 21 alternates 0, 1, 0, 1 for seq 1 to 4 while byte 20 stays 2, and byte 5 (8)
            // equals the 8 bytes after the first 16.
            packet[21] = (byte) ((seq + 1) % 2);
            parser.parse(packet);
        }
        // With sequence numbers 1 to 4 and no gap, the loss count must stay 0.
        assertEquals(0, parser.getLossCount());
    }
}
