/*
 * Forwards each accepted value to the listener of a shared LauncherHolder, reading it at call
 * time. When no listener is assigned, the value is dropped and an error is logged.
 */
package fantastic;

import Support.CoroutineErrors;

import app.activity.EvGateStatus;

import app.io.FileIo;

public final class LauncherCallback extends FileIo {
    public final LauncherHolder launcher;

    public LauncherCallback(LauncherHolder launcher) {
        this.launcher = launcher;
    }

    public final void accept(Object obj) {
        EvGateStatus evGateStatus = this.launcher.listener;
        if (evGateStatus != null) {
            evGateStatus.accept(obj);
        } else {
            CoroutineErrors.logError("Launcher has not been initialized");
        }
    }
}
