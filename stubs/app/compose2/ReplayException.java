// Stand-in for the Compose runtime's failed-apply exception under the invented name app.compose2.ReplayException: the
// change list's buffers and the op slot that failed, with the cause.
package app.compose2;

public final class ReplayException extends RuntimeException {
    public final app.dispatch.ObjectBuffer values;
    public final app.dispatch.ObjectBuffer applied;
    public final app.dispatch.OpWriter ops;
    public final int slot;

    public ReplayException(app.dispatch.ObjectBuffer values, app.dispatch.ObjectBuffer applied, app.dispatch.OpWriter ops,
                           int slot, Throwable cause) {
        super("Error while applying change list op slot " + slot, cause);
        this.values = values;
        this.applied = applied;
        this.ops = ops;
        this.slot = slot;
    }
}
