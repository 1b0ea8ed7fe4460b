/*
 * Three enum markers: COROUTINE_SUSPENDED, UNDECIDED and RESUMED.
 */
package app.coroutine;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
