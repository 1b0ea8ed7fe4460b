/*
 * Checks where GimbalController routes a held direction, depending on which gimbal link is up. A
 * local SIYI gimbal listens on port 37260 and the SiyiRcConnection points at 127.0.0.1. With that
 * link up, the internal state is LinkType.SIYI and a rotation frame reaches the gimbal. After
 * disconnect, the state is NONE and two presses give one notice. tearDown releases input and
 * resets the shared singletons so later tests start disconnected.
 */
package app.gimbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.net.GimbalDevice;
import app.net.SiyiRcConnection;
import gimbal.GimbalInput;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import siyi.SiyiGimbalStandIn;

/**
 * Gimbal routing by device type (issue 15): a held direction goes to the SIYI link while it is connected (a rotation
 * frame of 50 reaches the stand-in gimbal); with no gimbal of any kind it goes nowhere and the start listener hears once.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalRoutingTest {
    @After
    public void tearDown() {
        GimbalInput.INSTANCE.releaseAll();
        SiyiRcConnection.INSTANCE.disconnect();
        GimbalController.INSTANCE.reset();
    }

    @Test
    public void directionGoesToTheConnectedSiyiLinkElseNowhere() throws Exception {
        int[] notices = {0};
        // Counts each state notice; an array, so the lambda can change it.
        GimbalController.INSTANCE.setStateListener(() -> notices[0]++);
        try (SiyiGimbalStandIn gimbal = new SiyiGimbalStandIn(37260)) {
            SiyiRcConnection.INSTANCE.setConfiguredHost("127.0.0.1");
            GimbalController.INSTANCE.connect();
            long end = System.currentTimeMillis() + 20_000;
            // Polls every 20 ms for up to 20 s; on timeout the test goes on and fails at the later
            // asserts.
            while (!SiyiRcConnection.INSTANCE.getConnectedFlow().getValue() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            GimbalInput.INSTANCE.move(GimbalDevice.UP, true);
            assertEquals(LinkType.SIYI, GimbalController.INSTANCE.getInternalState());
            SiyiGimbalStandIn.Frame move = null;
            end = System.currentTimeMillis() + 20_000;
            while (move == null && System.currentTimeMillis() < end) {
                SiyiGimbalStandIn.Frame f = gimbal.next(7, 500);
                // Frames with a zero second payload byte are skipped, so a stop frame sent first
                // does not count as the move.
                if (f != null && f.payload[1] != 0) move = f;
            }
            assertNotNull("no rotation frame for the held direction", move);
            // Held UP shows as a second byte of magnitude 50 with a zero first byte.
            assertEquals(50, Math.abs(move.payload[1]));
            assertEquals(0, move.payload[0]);
            GimbalInput.INSTANCE.releaseAll();
        }
        SiyiRcConnection.INSTANCE.disconnect();
        GimbalInput.INSTANCE.move(GimbalDevice.LEFT, true);
        // With the link gone and no other gimbal, the press finds no route.
        assertEquals(LinkType.NONE, GimbalController.INSTANCE.getInternalState());
        GimbalInput.INSTANCE.move(GimbalDevice.RIGHT, true);
        // Both no-gimbal presses gave a single notice, so a repeated press does not repeat it.
        assertEquals(1, notices[0]);
    }
}
