/*
 * Wraps a PendingCounter so LifecycleTracker can reach its handler.
 */
package app.api;

public final class ClientHolder {
    public final PendingCounter owner;

    public ClientHolder(PendingCounter pendingCounter) {
        this.owner = pendingCounter;
    }
}
