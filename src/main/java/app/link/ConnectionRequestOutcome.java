/*
 * Three outcomes a connection request can resolve to, in declaration order.
 */
package app.link;

public enum ConnectionRequestOutcome {
    IGNORE_STALE,
    START_SERVICE,
    DENIED
}
