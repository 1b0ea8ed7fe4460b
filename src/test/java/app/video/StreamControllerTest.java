/*
 * Two Robolectric tests of the network video controller, reading its state back through
 * getVideoHealthState. The RTSP test waits for a media source that is built off the main thread.
 * It then feeds one decoded frame and expects the phase to go from connecting to live, and to idle
 * on release. The UDP test never delivers a frame and advances main-looper time to check the retry
 * back-off. The first retry comes about one second after the stall is seen, and the second about
 * two seconds after.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import com.seldetec.drtview.MainActivity;

import java.time.Duration;

import loopback.LoopbackCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.AddressVideoPlayer;

/** Job 21: network video through the controller MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class StreamControllerTest {
    /**
     * Reads the phase from the controller's current health state.
     */
    private static ConnectionState phase(StreamController controller) {
        return controller.getVideoHealthState().getValue().getPhase();
    }

    /**
     * Advances Robolectric's main-looper clock by the given time and runs the tasks that fall due;
     * with 0 it runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void rtspSourceGoesFromConnectingToPlaying() throws Exception {
        // The loopback camera serves RTSP on a local port and is closed when the try block ends.
        try (LoopbackCamera camera = new LoopbackCamera(null, null, 0)) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
            AddressVideoPlayer controller = new AddressVideoPlayer();
            controller.start(activity, new Rtsp("cam", "rtsp://127.0.0.1:" + camera.rtspPort() + "/main.264", "tcp", false, ""));
            // The phase is CONNECTING straight after start, before any media source exists.
            assertEquals(ConnectionState.CONNECTING, phase(controller));
            e5.c0_2 player = (e5.c0_2) controller.getPlayer().getValue();
            // The connect runs on its own thread; its result comes back on the main looper.
            for (int i = 0; i < 400 && !(player.getMediaSource() instanceof RtspMediaSource); i++) {
                Thread.sleep(50);
                idle(0);
            }
            RtspMediaSource source = (RtspMediaSource) player.getMediaSource();
            // The "tcp" transport given to Rtsp shows up as forced RTP over TCP.
            assertTrue(source.getForceUseRtpTcp());
            assertTrue(source.getSocketFactory() instanceof PreboundSocketFactory);
            // The decoder renders a frame: the stream is live.
            player.getFrameMetadataListener().new_(1_000L, 0L, new x4.i_2("video/avc", 1280, 720, java.util.Collections.emptyList(), 30f), null);
            idle(0);
            assertEquals(ConnectionState.LIVE, phase(controller));
            assertTrue(controller.isStreaming.getValue());
            controller.release();
            // release() returns the phase to IDLE.
            assertEquals(ConnectionState.IDLE, phase(controller));
        }
    }

    @Test
    public void stalledStreamRetriesOnTheBackOff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        StreamController controller = new AddressVideoPlayer();
        controller.start(activity, new UdpSource("UDP", "", 5600));
        e5.c0_2 player = (e5.c0_2) controller.getPlayer().getValue();
        assertEquals("udp://0.0.0.0:5600", player.getMediaSource().getMediaItem().getUri().toString());
        // No first frame in 7 s: a recovery is asked for and retried after 1 s.
        idle(7_000);
        // After 7000 ms without a first frame, the controller moves to RECONNECTING.
        assertEquals(ConnectionState.RECONNECTING, phase(controller));
        Object first = player.getMediaSource();
        idle(900);
        assertSame(first, player.getMediaSource());
        idle(200);
        // The source is unchanged at 900 ms and replaced by 1100 ms, so the first retry falls
        // between them, at about 1 s.
        assertNotSame(first, player.getMediaSource());
        // Still nothing: the second retry waits 2 s.
        idle(7_000);
        Object second = player.getMediaSource();
        idle(1_400);
        assertSame(second, player.getMediaSource());
        idle(1_000);
        // The source is unchanged at 1400 ms and replaced by 2400 ms, so the second retry waits
        // about 2 s, double the first.
        assertNotSame(second, player.getMediaSource());
        // Two retries have run, and the attempt count shows both.
        assertEquals(2, controller.getVideoHealthState().getValue().getRecoveryAttempt());
    }
}
