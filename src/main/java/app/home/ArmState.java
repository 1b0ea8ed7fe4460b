/*
 * Declares exactly two constants, ARM and KILL, with no fields or methods.
 */
package app.home;

public enum ArmState {
    ARM,
    KILL
}
