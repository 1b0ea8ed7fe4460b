/*
 * Composes dialog q_2 for a four-motor quad and checks its texts in order, first for a running
 * session and then for a completed one set through the session holder, before clicking Apply. A
 * second test feeds taps straight to MotorHitSuspend over an 800 by 600 px area and records the
 * motor indices it picks.
 */
package t0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.compose.ui.platform.ComposeView;
import com.seldetec.drtview.data.AirframeConfig;
import com.seldetec.drtview.data.MotorConfig;
import com.seldetec.drtview.data.SpinDirection;
import com.seldetec.drtview.data.actuator.MotorAssignmentSession;
import com.seldetec.drtview.data.actuator.MotorAssignmentState;
import j2.LayoutNode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The motor assignment dialog (job: motor assignment, t0.q_2 mode 1) as the actuator screen composes it, and its rotor
 * diagram's tap-to-pick.
 */
@RunWith(RobolectricTestRunner.class)
public class MotorAssignmentDialogTest {
    /**
     * Positions are x and y in arm lengths from the centre, with negative y above it; the taps
     * below place Front-Right up and to the right.
     */
    static final AirframeConfig QUAD = new AirframeConfig("Quad X", 4, 0, Arrays.asList(
            new MotorConfig(0, "Front-Right", 101, 101, 0.7f, -0.7f, SpinDirection.CCW),
            new MotorConfig(1, "Rear-Left", 102, 102, -0.7f, 0.7f, SpinDirection.CCW),
            new MotorConfig(2, "Front-Left", 103, 103, -0.7f, -0.7f, SpinDirection.CW),
            new MotorConfig(3, "Rear-Right", 104, 104, 0.7f, 0.7f, SpinDirection.CW)), Collections.emptyList());

    @Test
    public void runningSessionShowsProgressThenCompletedOffersApply() {
        w0.v0_2 session = w0.j_2.static_(new MotorAssignmentSession(MotorAssignmentState.RUNNING, 4,
                Collections.singletonList(2), 1, 0L));
        List<Object> events = new ArrayList<>();
        db.l_2 onApply = () -> events.add("apply");
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        // q_2 is built inside the content lambda and reads session.getValue() each time the
        // content runs, so a new session value shows once the composition reruns.
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) ->
                new q_2(QUAD, (MotorAssignmentSession) session.getValue(), (app.coroutines.flow.UnaryFunction) events::add,
                        Collections.emptyList(), Collections.emptyMap(), () -> events.add("cancel"),
                        () -> events.add("spin"), onApply).invoke(c, 0));
        view.createComposition();
        w0.i_2 composer = view.getComposer();
        assertEquals(Arrays.asList("Motor assignment", "Motor 2 of 4", "Tap the position of the motor that is spinning.",
                "Cancel", "Spin again"), LayoutNode.texts(composer));

        session.setValue(new MotorAssignmentSession(MotorAssignmentState.COMPLETED, 4, Arrays.asList(2, 0, 3, 1), 4, 0L));
        // Idling the main looper lets the state change be picked up and the composition rerun
        // before the texts are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Motor assignment", "All motors identified.", "Write the new motor order to the vehicle.",
                "Cancel", "Apply assignment"), LayoutNode.texts(composer));
        assertTrue(LayoutNode.clickableWithText(composer, "Apply assignment").click());
        // Only "apply" is recorded, so composing and the state change fired neither cancel, spin
        // nor the pick callback.
        assertEquals(Collections.singletonList("apply"), events);
    }

    static long at(float x, float y) {
        // Packs x's raw float bits into the high 32 bits and y's into the low 32; the mask stops a
        // negative y's sign bit from filling the high half when widened to long.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    @Test
    public void tapInsideAMotorCirclePicksThatMotorOnly() {
        List<Object> picked = new ArrayList<>();
        // 800 x 600 px: centre (400, 300), arms 0.35 of 600 = 210 px, hit radius 60 px.
        app.ui.components.MotorHitSuspend hit = new app.ui.components.MotorHitSuspend(
                new app.dispatch.PointerScopeImpl(1f, (800L << 32) | 600L), 0.35f, QUAD, Collections.emptyList(), 1f,
                (app.coroutines.flow.UnaryFunction) picked::add);
        // Front-Right sits at (547, 153), and this tap lands 20 px to its right, inside the 60 px
        // radius, so motor 0 is picked.
        hit.invoke(new app.input.DelayEvent(at(400f + 0.7f * 210f + 20f, 300f - 0.7f * 210f)));
        // This tap lands exactly on Front-Left at (253, 153), so motor 2 is picked.
        hit.invoke(new app.input.DelayEvent(at(400f - 0.7f * 210f, 300f - 0.7f * 210f)));
        // The centre is about 208 px (210 × √0.98) from every motor, well outside 60 px, so
        // nothing is added.
        hit.invoke(new app.input.DelayEvent(at(400f, 300f)));
        assertEquals(Arrays.asList(0, 2), picked);
    }
}
