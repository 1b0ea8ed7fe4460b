package com.seldetec.drtview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.service.MavlinkService;
import com.seldetec.drtview.service.ServiceStartKt;
import java.net.DatagramSocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Game controller sticks (issue 10, job 23): with the controller on (mode 2, dead zone 0.08), the axes MainActivity
 * hears as generic motion go out to the vehicle as MANUAL_CONTROL, a stick inside the dead zone cut to 0 and the rest
 * rescaled to full travel. MavlinkService is started by its intent (as MavlinkServiceTest starts it); the activity's
 * view model takes the manager it publishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerSticksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule services = StartApp.noServiceLeft();

    /** One joystick move: yaw on X, throttle on Y, roll on Z, pitch on RZ (Android reports stick-up as negative). */
    private static MotionEvent sticks(float x, float y, float z, float rz) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = 0;
        properties.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        coords.setAxisValue(MotionEvent.AXIS_Y, y);
        coords.setAxisValue(MotionEvent.AXIS_Z, z);
        coords.setAxisValue(MotionEvent.AXIS_RZ, rz);
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1f, 1f, 1, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }

    @Test
    public void stickAxesGoOutAsManualControlWithTheDeadZoneCut() throws Exception {
        int gcsPort;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            gcsPort = probe.getLocalPort();
        }
        try (sim.MavlinkVehicleSim vehicle = new sim.MavlinkVehicleSim(0)) {
            ServiceController<MavlinkService> service = ServiceStartKt.startServiceFor(vehicle, gcsPort);
            try {
                StartApp.grantAll(app);
                SettingsStore.INSTANCE.setAgreementAccepted(true); // the user has accepted the agreement, as in MainActivityTest
                SettingsStore.INSTANCE.toggleJoystickEnabled(true);
                SettingsStore.INSTANCE.setJoystickMode2(true);
                SettingsStore.INSTANCE.setJoystickDeadband(0.08f);
                SettingsStore.INSTANCE.toggleJoystickExpo(false);
                SettingsStore.INSTANCE.toggleJoystickCircleCorrection(false);
                SettingsStore.INSTANCE.clearJoystickCalibration();
                ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
                MainActivity activity = controller.get();
                // Yaw inside the dead zone; full throttle up; full roll left; pitch forward 0.54 = half travel past the dead zone.
                String expected = "x=500 y=-1000 z=1000 r=0";
                String seen = "";
                // Moved again until the vehicle reports it, while the service links up.
                for (int i = 0; i < 300 && !expected.equals(seen); i++) {
                    activity.dispatchGenericMotionEvent(sticks(0.04f, -1f, -1f, -0.54f));
                    StartApp.run(app, 100);
                    com.IxbeNex.common.msg_manual_control mc = vehicle.lastManualControl;
                    seen = mc == null ? "" : "x=" + mc.x + " y=" + mc.y + " z=" + mc.z + " r=" + mc.r;
                }
                assertEquals(expected, seen);
                StartApp.close(controller);
            } finally {
                service.destroy(); // no later test meets this link
            }
        }
    }
}
