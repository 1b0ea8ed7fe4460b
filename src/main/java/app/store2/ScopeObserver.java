/*
 * Abstract callbacks: one takes no arguments, the other receives a Throwable.
 */
package app.store2;

public abstract class ScopeObserver {
    public abstract void onAbandoned();
    public abstract void onError(Throwable error);
}
