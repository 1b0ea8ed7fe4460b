/*
 * Five named control modes, with no behaviour attached here.
 */
package joystick;

public enum ControlMode {
   BASIC,
   FLIGHT_MODE,
   GIMBAL,
   CAMERA,
   EQUIPMENT;
}
