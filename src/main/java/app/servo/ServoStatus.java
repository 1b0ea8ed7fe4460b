/*
 * Eight status notes; a TestState carries one of them, or null, as its note.
 */
package app.servo;

public enum ServoStatus {
    REBOOT_PENDING,
    REBOOT_PENDING_STILL_ON,
    SERVO_OFF,
    RC_ONLY,
    NO_OUTPUT,
    SWEEP_OFF,
    SWEEP_ARMED_ONLY,
    STAB_OFF;

    ServoStatus() {
    }
}
