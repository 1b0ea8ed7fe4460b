package app.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.feed.sync.ChartScope;
import app.feed.sync.LinkSession;
import app.feed.sync.PodConnection;
import app.hud.TrackMode;
import camera.CameraLink;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.ServerSocket;
import java.net.Socket;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;
import link.AddressConnectJob;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 12, job 24 (camera aim and tracking): a tap on the video, through the tap handler HudComponents' tracking
 * overlay builds (AimModeHandler label 1), goes to the pod and the mode goes back to NONE. In TRACK mode, with detection
 * on, it sends the target rectangle to track, in 0..10000 of the frame (start flag 2, a tap's rectangle is its point;
 * AIM mode's aim command at the tap's place is TrackingPanelAimTest's, through the composed overlay). The pod is attached as MainActivity
 * does it, by CameraLink's connect job (AddressConnectJob case 1), whose session the handler's ChartScope sends on.
 */
@RunWith(RobolectricTestRunner.class)
public class AimTapTest {
    @After
    public void detach() {
        CameraLink.INSTANCE.closeSession(CameraLink.INSTANCE.getSession());
        CameraLink.INSTANCE.setSession(null);
        CameraLink.INSTANCE.setConnected(false);
    }

    /**
     * A centre tap on a 1600 x 900 view showing a 16:9 frame, in the given mode (detection on or off); the pod's frame
     * of frameLength bytes: 0x8A 0x5E, length, direction, order, data (low byte first), CRC.
     */
    private static byte[] centreTap(TrackMode trackMode, boolean detection, int frameLength) throws Exception {
        try (ServerSocket pod = new ServerSocket(0)) {
            // The pod's control address, connected for the link's current claim.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    new AddressConnectJob("127.0.0.1:" + pod.getLocalPort(), CameraLink.generation, null, 1));
            try (Socket atPod = pod.accept()) {
                atPod.setSoTimeout(10_000);
                w0.v0_2 mode = w0.j_2.static_(trackMode);
                w0.v0_2 viewSize = w0.j_2.static_(new g3.d_2((1600L << 32) | 900L));
                AimModeHandler onTap = new AimModeHandler(true, (app.compose2.MutableState) mode, detection, 16f / 9f,
                        (app.compose2.MutableState) viewSize);
                long centre = ((long) Float.floatToRawIntBits(800f) << 32) | (Float.floatToRawIntBits(450f) & 0xffffffffL);
                assertEquals(false, onTap.invoke(new app.input.DelayEvent(centre)));
                assertEquals(TrackMode.NONE, mode.getValue());
                InputStream in = atPod.getInputStream();
                byte[] frame = new byte[frameLength];
                int read = 0;
                while (read < frame.length) {
                    read += in.read(frame, read, frame.length - read);
                }
                return frame;
            }
        }
    }

    private static int word(byte[] frame, int at) {
        return (frame[at] & 0xff) | (frame[at + 1] & 0xff) << 8;
    }

    @Test
    public void centreTapInTrackModeSendsTheTargetRectangle() throws Exception {
        byte[] frame = centreTap(TrackMode.TRACK, true, 17);
        assertEquals(26, frame[5]);
        assertEquals(2, frame[6]);
        for (int at = 7; at < 15; at += 2) {
            assertEquals(5000, word(frame, at));
        }
    }

    @Test
    public void tapAfterThePodLinkDroppedIsNotACrash() throws Exception {
        Throwable[] uncaught = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught[0] = error);
        try {
            // The pod reset the connection: the socket still looks open, but writing to it fails.
            Socket dropped = new Socket() {
                @Override public boolean isConnected() {
                    return true;
                }
                @Override public OutputStream getOutputStream() throws IOException {
                    throw new SocketException("Connection reset");
                }
            };
            CameraLink.INSTANCE.setSession(new LinkSession(new PodConnection(dropped)));
            CameraLink.INSTANCE.setConnected(true);
            w0.v0_2 mode = w0.j_2.static_(TrackMode.TRACK);
            w0.v0_2 viewSize = w0.j_2.static_(new g3.d_2((1600L << 32) | 900L));
            AimModeHandler onTap = new AimModeHandler(true, (app.compose2.MutableState) mode, true, 16f / 9f,
                    (app.compose2.MutableState) viewSize);
            long centre = ((long) Float.floatToRawIntBits(800f) << 32) | (Float.floatToRawIntBits(450f) & 0xffffffffL);
            onTap.invoke(new app.input.DelayEvent(centre));
            long end = System.currentTimeMillis() + 10_000;
            while (SequencesKt.any(JobKt.getJob(ChartScope.scope.getCoroutineContext()).getChildren())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertNull(uncaught[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
