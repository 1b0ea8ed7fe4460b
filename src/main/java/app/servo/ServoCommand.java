/*
 * Six servo command kinds; ordinal() follows declaration order, so reordering changes ordinals.
 */
package app.servo;

public enum ServoCommand {
    POSITION,
    SWEEP1,
    SWEEP2,
    STOP,
    STAB_ON,
    STAB_OFF;

    ServoCommand() {
    }
}
