/*
 * Calibration steps in order; advanceStep depends on these ordinals.
 */
package joystick;

public enum CalibrationStep2 {
   INTRO,
   CENTER,
   DIR_ROLL,
   DIR_PITCH,
   DIR_YAW,
   DIR_THROTTLE,
   SWEEP,
   DONE;
}
