package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.feed.sync.ChartScope;
import app.gimbal.GimbalController;
import app.media2.ScaledLayoutLambda;
import app.net.SiyiRcConnection;
import app.vehicle2.ValueMapper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import siyi.SiyiGimbalStandIn;

/**
 * The gimbal touch overlay (HudComponents.MapOverlay): a drag, through the transform handler the overlay builds
 * (ScaledLayoutLambda variant 1 over a 100 px limit), reaches the SIYI gimbal as percentages of the limit clamped to
 * +-100 (CompatUtils.updateDirectionalInput, no pod attached); the overlay's dispose handler (ValueMapper case 9)
 * stops the gimbal.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayDragInputTest {
    @After
    public void tearDown() {
        SiyiRcConnection.INSTANCE.disconnect();
    }

    private static SiyiGimbalStandIn.Frame await(SiyiGimbalStandIn gimbal, int yaw, int pitch) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            SiyiGimbalStandIn.Frame f = gimbal.next(7, 500);
            if (f != null && f.payload[0] == yaw && f.payload[1] == pitch) return f;
        }
        return null;
    }

    @Test
    public void dragTurnsTheGimbalAndDisposeStopsIt() throws Exception {
        ChartScope.session = null;
        try (SiyiGimbalStandIn gimbal = new SiyiGimbalStandIn(37260)) {
            SiyiRcConnection.INSTANCE.setConfiguredHost("127.0.0.1");
            GimbalController.INSTANCE.connect();

            ScaledLayoutLambda onTransform = new ScaledLayoutLambda(100f, 1);
            // 50 px right and 300 px up: 50 % yaw, pitch clamped to 100 %.
            onTransform.invoke(new app.input.DelayEvent(0L), 50f, -300f);
            assertNotNull("no rotation frame for the drag", await(gimbal, 50, 100));
            assertEquals(50, gimbal.yawRate());

            w0.b0_2 onDispose = (w0.b0_2) new ValueMapper(9).invoke(new w0.c0_2());
            onDispose.dispose();
            assertNotNull("no stop frame after the overlay left", await(gimbal, 0, 0));
        }
    }
}
