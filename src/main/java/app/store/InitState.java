/*
 * Lists four initialization states, UNINITIALIZED through FAILURE, in declaration order.
 */
package app.store;

public enum InitState {
    UNINITIALIZED,
    INITIALIZING,
    SUCCESS,
    FAILURE;

    InitState() {
    }
}
