package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.gimbal.GimbalController;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import siyi.SiyiGimbalStandIn;

/** A gimbal move goes out as the SIYI rotation frame (cmd 7) that the gimbal stand-in decodes, and a stop on shutdown (job 24), through GimbalController as MainActivity drives it. */
@RunWith(RobolectricTestRunner.class)
public class SiyiGimbalLinkTest {

    @After
    public void tearDown() {
        // Without this, the next test would start on a live connection and the callback would keep
        // filling a queue that nothing reads.
        SiyiRcConnection.INSTANCE.disconnect();
        SiyiRcConnection.INSTANCE.setLogCallback(null);
    }

    @Test
    public void unresolvableHostIsLoggedAndRetried() throws Exception {
        LinkedBlockingQueue<String> log = new LinkedBlockingQueue<>();
        SiyiRcConnection.INSTANCE.setLogCallback(line -> {
            log.add(line);
            return kotlin.Unit.INSTANCE;
        });
        // A name under the .invalid top-level domain never resolves, so connect must fail at the
        // lookup.
        SiyiRcConnection.INSTANCE.setConfiguredHost("gimbal.invalid");
        SiyiRcConnection.INSTANCE.connect();
        // Waits up to 20 s for the first line rather than assuming connect logs before it returns.
        String line = log.poll(20, TimeUnit.SECONDS);
        assertNotNull("no log line for the host that does not resolve", line);
        assertTrue(line, line.contains("gimbal.invalid"));
        // The link keeps trying after its 3 s wait.
        assertNotNull("no second try", log.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void stickMoveReachesTheGimbalAsRotationFrame() throws Exception {
        try (SiyiGimbalStandIn gimbal = new SiyiGimbalStandIn(37260)) {
            SiyiRcConnection.INSTANCE.setConfiguredHost("127.0.0.1");
            // MainActivity's entry points: connect the SIYI link, then the sticks' rates.
            GimbalController.INSTANCE.connect();
            GimbalController.INSTANCE.setSpeed(60, -25);

            SiyiGimbalStandIn.Frame move = null;
            long end = System.currentTimeMillis() + 20_000;
            while (move == null && System.currentTimeMillis() < end) {
                // Takes command 7 frames with a 500 ms timeout. Frames whose first payload byte is
                // 0 are skipped, so a zero frame sent before the rates take effect does not end
                // the search.
                SiyiGimbalStandIn.Frame f = gimbal.next(7, 500);
                if (f != null && f.payload[0] != 0) move = f;
            }
            assertNotNull("no rotation frame with the stick values", move);
            assertEquals(60, move.payload[0]);
            assertEquals(-25, move.payload[1]);
            assertEquals(60, gimbal.yawRate());
            assertEquals(-25, gimbal.pitchRate());

            // After shutdown, a frame with both rates at 0 must still go out; the loop skips any
            // nonzero frames still queued.
            GimbalController.INSTANCE.shutdown();
            SiyiGimbalStandIn.Frame stop = null;
            end = System.currentTimeMillis() + 20_000;
            while (stop == null && System.currentTimeMillis() < end) {
                SiyiGimbalStandIn.Frame f = gimbal.next(7, 500);
                if (f != null && f.payload[0] == 0 && f.payload[1] == 0) stop = f;
            }
            assertNotNull("no stop frame after disconnect", stop);
        }
    }
}
