/*
 * Runs on the manager's handler and acts on delayed messages whose obj is a FileFilter2 key. It
 * either releases a binding whose callbacks are all gone or fails one still waiting for its
 * connect callback. It reads and changes the manager's connections map only while holding that
 * map's lock, the same lock bindService and unbindService take, so it never races them on an
 * entry.
 */
package app.connection;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ConnectionHandler implements Handler.Callback {
    /**
     * Gives access to connections, handler, registry and context; the instance is set once in the
     * constructor.
     */
    public final ServiceConnectionManager manager;

    public ConnectionHandler(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    // Message 0 drops an idle connection, message 1 reports a bind timeout.
    @Override
    public final boolean handleMessage(Message message) {
        // Returning false for any other what value lets the Handler fall back to its own
        // handleMessage; messages 0 and 1 always return true, even when the entry is gone.
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            synchronized (this.manager.connections) {
                FileFilter2 key = (FileFilter2) message.obj;
                PendingCommand status = (PendingCommand)
                        this.manager.connections.get(key);
                // A missing entry or a state other than 3 means the binding has already resolved,
                // so a late timeout is ignored.
                if (status != null && status.state == 3) {
                    // The new Exception is only there so the log carries a stack trace.
                    Log.e("GmsClientSupervisor",
                            "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(key)),
                            new Exception());
                    ComponentName component =
                            status.componentName != null ? status.componentName :
                            key.getClass() != null ? null : null;
                    // When no component was recorded, one is built from the key's name with the
                    // class "unknown", so callbacks never receive a null component.
                    if (component == null) {
                        String name = key.name;
                        Preconditions.checkNotNull(name);
                        component = new ComponentName(name, "unknown");
                    }
                    status.onServiceDisconnected(component);
                }
            }
            return true;
        }
        synchronized (this.manager.connections) {
            FileFilter2 key = (FileFilter2) message.obj;
            PendingCommand status = (PendingCommand)
                    this.manager.connections.get(key);
            // Callbacks may have re-registered during the delay; the entry is released only if
            // none remain.
            if (status != null && status.serviceConnections.isEmpty()) {
                if (status.bound) {
                    FileFilter2 configKey = status.key;
                    ServiceConnectionManager manager = status.owner;
                    // Cancels any pending timeout for this key, so a later message 1 cannot report
                    // a failure for a binding that was deliberately unbound.
                    manager.handler.removeMessages(1, configKey);
                    manager = status.owner;
                    manager.registry.unbindQuietly(manager.context, status);
                    status.bound = false;
                    // State 2 is what bindService treats as needing a fresh bind.
                    status.state = 2;
                }
                // The entry is dropped whether or not it was bound, so the next bindService for
                // this key starts from a new PendingCommand.
                this.manager.connections.remove(key);
            }
        }
        return true;
    }
}
