/*
 * Causes a RecoveryRequest can carry, whether inferred from timing or set by markTerminal.
 */
package app.video;

public enum StallReason {
    NO_FIRST_FRAME,
    STALE_FRAME,
    PLAYER_ENDED,
    PLAYER_ERROR,
    LATENCY_BUDGET
}
