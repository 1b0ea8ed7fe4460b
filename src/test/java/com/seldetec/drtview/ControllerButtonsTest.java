package com.seldetec.drtview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.MavlinkStore;
import java.net.DatagramSocket;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Game controller keys (job 23): with the controller on, a button press and release reach the vehicle as MANUAL_CONTROL button bits. */
@RunWith(RobolectricTestRunner.class)
public class ControllerButtonsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static KeyEvent key(int action, int code) {
        long now = SystemClock.uptimeMillis();
        return new KeyEvent(now, now, action, code, 0, 0, 1, 0, 0, InputDevice.SOURCE_GAMEPAD);
    }

    @Test
    public void controllerButtonsGoOutAsManualControlBits() throws Exception {
        int gcsPort;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            gcsPort = probe.getLocalPort();
        }
        try (sim.MavlinkVehicleSim vehicle = new sim.MavlinkVehicleSim(0)) {
            vehicle.setGcs(gcsPort);
            vehicle.start();
            StartApp.applyVehicleLink(gcsPort, vehicle.port());
            StartApp.grantAll(app);
            SettingsStore.INSTANCE.toggleJoystickEnabled(true);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            for (int i = 0; i < 50 && !MavlinkStore.INSTANCE.isMavlinkConnected().getValue(); i++) {
                StartApp.run(app, 200);
            }
            assertTrue(MavlinkStore.INSTANCE.isMavlinkConnected().getValue());

            assertTrue(activity.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_Y)));
            assertTrue(activity.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
            awaitButtons(vehicle, (1 << 3) | (1 << 11));
            assertTrue(activity.dispatchKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_Y)));
            awaitButtons(vehicle, 1 << 11);
            controller.pause().stop();
        }
    }

    private void awaitButtons(sim.MavlinkVehicleSim vehicle, int expected) throws InterruptedException {
        for (int i = 0; i < 50 && (vehicle.lastManualControl == null || vehicle.lastManualControl.buttons != expected); i++) {
            StartApp.run(app, 100);
        }
        assertEquals(expected, vehicle.lastManualControl.buttons);
    }
}
