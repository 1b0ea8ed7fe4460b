/*
 * Forwards each InputManager device callback to the held MainActivity and ignores the device id,
 * so an added, changed or removed controller triggers the same refreshJoystickConnection call. The
 * listener only acts while it is registered with an InputManager, and this class does not register
 * itself.
 */
package app.vehicle2;

import android.hardware.input.InputManager;

import com.seldetec.drtview.MainActivity;

/**
 * Refreshes the joystick state whenever an input device is added, changed or removed.
 */
public final class InputDeviceChangeListener implements InputManager.InputDeviceListener {
    public final MainActivity activity;

    public InputDeviceChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceAdded(int deviceId) {
        this.activity.refreshJoystickConnection();
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceChanged(int deviceId) {
        this.activity.refreshJoystickConnection();
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceRemoved(int deviceId) {
        this.activity.refreshJoystickConnection();
    }
}
