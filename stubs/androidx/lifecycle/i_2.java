// androidx.lifecycle's Lifecycle.State under its R8 name: the same states in the same order (see r_2).
package androidx.lifecycle;

public enum i_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
