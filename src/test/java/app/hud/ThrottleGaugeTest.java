/*
 * Composes the throttle gauge with a throttle of 40 and checks its texts and its bar's fill
 * fraction and colour. It then sets 95, idles the main looper and checks the same things again.
 * The bar is found by scanning each layout node's modifier elements for one whose first value is a
 * ThrottleCallback.
 */
package app.hud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.compose.ui.platform.ComposeView;
import app.motor.ThrottleCallback;
import j2.LayoutNode;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Flight screen (job 30): the throttle gauge shows the throttle and fills its bar in the risk band's colour. */
@RunWith(RobolectricTestRunner.class)
public class ThrottleGaugeTest {
    @Test
    public void gaugeFollowsThrottleIntoTheDangerBand() {
        w0.v0_2<Integer> throttle = w0.j_2.static_(40);
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        // As the flight screen calls it: ThrottleGauge.Gauge(throttle, null, composer, 0, 2)
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            // The throttle is read inside the content lambda, so the checks after setValue(95) see
            // the gauge composed again.
            ThrottleGauge.Gauge(throttle.getValue(), null, (w0.i_2) c, 0, 2);
            return kotlin.Unit.INSTANCE;
        });
        view.createComposition();
        w0.i_2 composer = view.getComposer();
        assertEquals(Arrays.asList("Motor", "40", "%"), LayoutNode.texts(composer));
        ThrottleCallback bar = bar(composer);
        // A throttle of 40 gives a fill of 0.40 (40 of 100), compared within 1e-6.
        assertEquals(0.40f, bar.fraction, 1e-6);
        assertEquals(ThrottleGauge.colorNormal, bar.color);

        throttle.setValue(95);
        // The main looper must run its pending work before the texts are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Motor", "95", "%"), LayoutNode.texts(composer));
        bar = bar(composer);
        assertEquals(0.95f, bar.fraction, 1e-6);
        assertEquals(ThrottleGauge.colorDanger, bar.color);
    }

    /** The draw block of the gauge's bar (its Canvas node). */
    private static ThrottleCallback bar(w0.i_2 composer) {
        for (LayoutNode node : LayoutNode.all(composer)) {
            for (k1.k_2 e : node.modifier.elements()) {
                // The length check keeps values[0] from failing on an empty array.
                if (e instanceof k1.Element && ((k1.Element) e).values.length > 0
                        && ((k1.Element) e).values[0] instanceof ThrottleCallback) {
                    return (ThrottleCallback) ((k1.Element) e).values[0];
                }
            }
        }
        // No matching element fails the test here, not with a null later.
        throw new AssertionError("no throttle bar");
    }
}
