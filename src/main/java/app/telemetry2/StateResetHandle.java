package app.telemetry2;

import joystick.JoystickDefaults;

/**
 * What a DisposableEffect hands back, by kind: 3 when the effect registered nothing (LocationStarter
 * without a location permission or LocationManager), so there is nothing to undo; 4 clears the
 * joystick flag that ValueMapper's effect (case 22) set while it lived.
 */
public final class StateResetHandle implements w0.b0_2 {
    public final int kind;

    public StateResetHandle(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
        if (kind == 4) {
            JoystickDefaults.falseFlow.setValue(Boolean.FALSE);
        }
    }
}
