package app.ui.components;

import static org.junit.Assert.assertEquals;

import app.hud.TrackMode;
import camera.CameraLink;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import link.AddressConnectJob;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 12, job 24 (camera aim): a tap in AIM mode on the video, through the tap handler HudComponents' tracking
 * overlay builds (AimModeHandler label 1), sends the pod its aim command at the tap's place in 0..10000 of the frame,
 * and the mode goes back to NONE. A centre tap gives u = v = 5000. The pod is attached as MainActivity does it, by
 * CameraLink's connect job (AddressConnectJob case 1), whose session the aim handler's ChartScope sends on.
 */
@RunWith(RobolectricTestRunner.class)
public class AimTapTest {
    @After
    public void detach() {
        CameraLink.INSTANCE.closeSession(CameraLink.INSTANCE.getSession());
        CameraLink.INSTANCE.setSession(null);
        CameraLink.INSTANCE.setConnected(false);
    }

    @Test
    public void centreTapInAimModeSendsTheFrameCentre() throws Exception {
        try (ServerSocket pod = new ServerSocket(0)) {
            // The pod's control address, connected for the link's current claim.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    new AddressConnectJob("127.0.0.1:" + pod.getLocalPort(), CameraLink.generation, null, 1));
            try (Socket atPod = pod.accept()) {
                atPod.setSoTimeout(10_000);

                w0.v0_2 mode = w0.j_2.static_(TrackMode.AIM);
                // A 1600 x 900 view showing a 16:9 frame: the frame fills it.
                w0.v0_2 viewSize = w0.j_2.static_(new g3.d_2((1600L << 32) | 900L));
                AimModeHandler onTap = new AimModeHandler(true, (app.compose2.MutableState) mode, false, 16f / 9f,
                        (app.compose2.MutableState) viewSize);
                long centre = ((long) Float.floatToRawIntBits(800f) << 32) | (Float.floatToRawIntBits(450f) & 0xffffffffL);
                assertEquals(false, onTap.invoke(new app.input.DelayEvent(centre)));
                assertEquals(TrackMode.NONE, mode.getValue());

                // The pod's frame: 0x8A 0x5E, length, direction 1, order 26, then 1, u and v (low byte first), CRC.
                InputStream in = atPod.getInputStream();
                byte[] frame = new byte[13];
                int read = 0;
                while (read < frame.length) {
                    read += in.read(frame, read, frame.length - read);
                }
                assertEquals(26, frame[5]);
                assertEquals(1, frame[6]);
                assertEquals(5000, (frame[7] & 0xff) | (frame[8] & 0xff) << 8);
                assertEquals(5000, (frame[9] & 0xff) | (frame[10] & 0xff) << 8);
            }
        }
    }
}
