/*
 * Checks stick shaping on single axis values: applyAxis with a dead band or with expo, and
 * applyCalibration measured from a calibrated centre. The expo test's config differs from
 * config(0f) only in its true fourth argument.
 */
package joystick;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The stick shaping MainActivity applies before the axes go out as MANUAL_CONTROL. */
public class JoystickMathTest {

    private static JoystickConfig config(float deadband) {
        return new JoystickConfig(true, true, deadband, false, 0.3f, false, false, false, false, false, JoystickCalibration.DEFAULT);
    }

    @Test
    public void deadBandIsCutAndTheRestRescaledToFullTravel() {
        JoystickConfig config = config(0.1f);
        assertEquals(0f, JoystickMath.INSTANCE.applyAxis(config, 0.08f, false), 1e-6f);
        // Past the band the value is rescaled: (0.55 − 0.1) / (1 − 0.1) = 0.5, the true flag flips
        // it to −0.5, and 1.4 would rescale past 1 but comes out as 1.
        assertEquals(0.5f, JoystickMath.INSTANCE.applyAxis(config, 0.55f, false), 1e-6f);
        assertEquals(-0.5f, JoystickMath.INSTANCE.applyAxis(config, 0.55f, true), 1e-6f);
        assertEquals(1f, JoystickMath.INSTANCE.applyAxis(config, 1.4f, false), 1e-6f);
    }

    @Test
    public void expoSoftensSmallDeflections() {
        JoystickConfig config = new JoystickConfig(true, true, 0f, true, 0.3f, false, false, false, false, false, JoystickCalibration.DEFAULT);
        // 0.3875 fits 0.7 × 0.5 + 0.3 × 0.5³ = 0.35 + 0.0375, with 0.3 the fifth argument.
        assertEquals(0.3875f, JoystickMath.INSTANCE.applyAxis(config, 0.5f, false), 1e-6f);
    }

    @Test
    public void calibratedAxisIsMeasuredFromItsCentre() {
        // With centre 0.1, 0.5 gives (0.5 − 0.1) / (0.9 − 0.1) = 0.5 and −0.35 gives (−0.35 − 0.1)
        // / (0.1 + 0.8) = −0.5, each side scaled by its own span; a default AxisCalibration leaves
        // 0.3 unchanged.
        AxisCalibration axis = new AxisCalibration(-0.8f, 0.9f, 0.1f, true);
        assertEquals(0.5f, JoystickMath.INSTANCE.applyCalibration(0.5f, axis), 1e-6f);
        assertEquals(-0.5f, JoystickMath.INSTANCE.applyCalibration(-0.35f, axis), 1e-6f);
        assertEquals(0.3f, JoystickMath.INSTANCE.applyCalibration(0.3f, new AxisCalibration()), 1e-6f);
    }
}
