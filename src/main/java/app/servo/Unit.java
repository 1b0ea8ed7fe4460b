/*
 * Six display units a ServoField can carry.
 */
package app.servo;

public enum Unit {
    NONE,
    PERCENT,
    PERCENT_PER_SECOND,
    SECONDS,
    PERCENT_PER_DEGREE,
    MICROSECONDS;

    Unit() {
    }
}
