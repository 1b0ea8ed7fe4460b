package com.seldetec.drtview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import com.seldetec.drtview.data.SettingsStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Game controller keys (job 23): with the controller on, a button press and release reach the vehicle as MANUAL_CONTROL button bits. */
@RunWith(RobolectricTestRunner.class)
public class ControllerButtonsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule services = StartApp.noServiceLeft();

    private static KeyEvent key(int action, int code) {
        long now = SystemClock.uptimeMillis();
        // The gamepad source marks these as controller keys; the event has no repeat or meta state
        // and a device id of 1.
        return new KeyEvent(now, now, action, code, 0, 0, 1, 0, 0, InputDevice.SOURCE_GAMEPAD);
    }

    @Test
    public void controllerButtonsGoOutAsManualControlBits() throws Exception {
        try (sim.MavlinkVehicleSim vehicle = StartApp.startVehicle(app)) {
            SettingsStore.INSTANCE.setAgreementAccepted(true); // the user has accepted the agreement, as in MainActivityTest
            SettingsStore.INSTANCE.toggleJoystickEnabled(true);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            // Pressed again until the vehicle reports them, while the start connects the link.
            press(activity, vehicle, KeyEvent.ACTION_DOWN, (1 << 3) | (1 << 11), KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_DPAD_UP);
            // Y held with dpad-up gave 2056, bits 3 and 11; releasing Y leaves 2048, so Y is bit
            // 3.
            press(activity, vehicle, KeyEvent.ACTION_UP, 1 << 11, KeyEvent.KEYCODE_BUTTON_Y);
            StartApp.close(controller);
        }
    }

    private void press(MainActivity activity, sim.MavlinkVehicleSim vehicle, int action, int expected, int... codes) throws InterruptedException {
        // At most 300 rounds of 100 ms, about 30 seconds, which is time for the link to connect.
        for (int i = 0; i < 300 && (vehicle.lastManualControl == null || vehicle.lastManualControl.buttons != expected); i++) {
            for (int code : codes) {
                assertTrue(activity.dispatchKeyEvent(key(action, code)));
            }
            StartApp.run(app, 100);
        }
        // -1 stands for "nothing received", so the failure message differs from any button mask.
        assertEquals(expected, vehicle.lastManualControl == null ? -1 : vehicle.lastManualControl.buttons);
    }
}
