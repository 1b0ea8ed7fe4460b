/*
 * Handle whose close switches its controller's state holder and back navigator off. The
 * CommandResult argument is not stored.
 */
package fantastic;

import app.check.CommandResult;

public final class Session {
    public final Controller controller;

    public Session(CommandResult launcher, Controller controller) {
        this.controller = controller;
    }

    public final void close() {
        Controller controller = this.controller;
        controller.stateHolder.setActive(false);
        controller.navigator.setEnabled(false);
    }
}
