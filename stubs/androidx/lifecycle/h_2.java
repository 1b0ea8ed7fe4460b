// androidx.lifecycle's Lifecycle.Event under its R8 name: the same events in the same order (the served enum
// can't be extended; p_2 converts by ordinal).
package androidx.lifecycle;

public enum h_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
