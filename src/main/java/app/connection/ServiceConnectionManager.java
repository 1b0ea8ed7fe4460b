/*
 * Shares one binding per service key among many connection callbacks, keeping one PendingCommand
 * per key in connections. bindService adds a callback and then starts a bind, rebinds, or replays
 * a connection that is already up. unbindService removes a callback and, once the last one is
 * gone, posts a delayed message 0 that ConnectionHandler uses to unbind and drop the entry. A
 * callback that binds again before that message runs cancels it, so the binding is reused.
 */
package app.connection;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.ipc.MainHandler;
import app.service.ServiceUnbinder;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks shared service bindings keyed by service config.
 */
public final class ServiceConnectionManager {

    public static final Object lock = new Object();
    public static ServiceConnectionManager instance;

    /**
     * Maps FileFilter2 to PendingCommand; it is an unsynchronized HashMap, so every access
     * synchronizes on the map itself.
     */
    public final HashMap connections = new HashMap();
    public final Context context;
    /**
     * Its callback is a ConnectionHandler bound to this manager, so delayed messages come back to
     * the same connections map.
     */
    public volatile MainHandler handler;
    public final ServiceUnbinder registry;
    public final long bindTimeoutMs;
    public final long unbindDelayMs;
    public static HandlerThread handlerThread;

    public ServiceConnectionManager(Context context, Looper looper) {
        ConnectionHandler connectionHandler = new ConnectionHandler(this);
        // Keeping only the application context avoids holding on to the caller's shorter-lived
        // context.
        this.context = context.getApplicationContext();
        MainHandler mainHandler = new MainHandler(looper, connectionHandler);
        Looper.getMainLooper();
        handler = mainHandler;
        // Double-checked locking creates the shared ServiceUnbinder at most once, even when
        // several managers are built at the same time.
        if (ServiceUnbinder.instance == null) {
            synchronized (ServiceUnbinder.lock) {
                if (ServiceUnbinder.instance == null) {
                    ServiceUnbinder created = new ServiceUnbinder();
                    new ConcurrentHashMap<>();
                    ServiceUnbinder.instance = created;
                }
            }
        }
        ServiceUnbinder unbinder = ServiceUnbinder.instance;
        Preconditions.checkNotNull(unbinder);
        this.registry = unbinder;
        // 5000 ms is also the delay unbindService gives message 0.
        bindTimeoutMs = 5000L;
        // 300000 ms is five minutes.
        unbindDelayMs = 300000L;
    }

    /**
     * The key is rebuilt from name and flag, so lookup relies on FileFilter2 equality matching the
     * key used when binding.
     */
    public final void unbindService(String name, ServiceConnection connection, boolean configFlag) {
        FileFilter2 configKey = new FileFilter2(name, configFlag);
        Preconditions.checkNotNull(connection, "ServiceConnection must not be null");
        synchronized (connections) {
            // Unbinding with no entry, or with a callback that was never registered, throws
            // instead of being ignored.
            PendingCommand status = (PendingCommand)connections.get(configKey);
            if (status == null)
                throw new IllegalStateException((new StringBuilder()).append("Nonexistent connection status for service config: ").append(configKey.toString()).toString());
            if (!status.serviceConnections.containsKey(connection))
                throw new IllegalStateException((new StringBuilder()).append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=").append(configKey.toString()).toString());
            status.serviceConnections.remove(connection);
            // The binding is not released right away; message 0 runs after the delay and
            // ConnectionHandler rechecks that the map is still empty before unbinding.
            if (status.serviceConnections.isEmpty())
                handler.sendMessageDelayed(handler.obtainMessage(0, configKey), bindTimeoutMs);
        }
    }

    /**
     * Returns whether the shared binding is up when the call ends, read under the same lock as the
     * rest of the update.
     */
    public final boolean bindService(FileFilter2 configKey, InFlightFrame connection, String tag) {
        boolean bound = false;
        synchronized (connections) {
            PendingCommand status = (PendingCommand)connections.get(configKey);
            // A new key registers the callback before bind is called, so the entry already has a
            // listener when the connection comes back.
            if (status == null) {
                status = new PendingCommand(this, configKey);
                status.serviceConnections.put(connection, connection);
                status.bind(tag, null);
                connections.put(configKey, status);
            } else {
                // Cancels a pending idle release for this key, so a reused binding is not torn
                // down after the previous callbacks left.
                handler.removeMessages(0, configKey);
                if (status.serviceConnections.containsKey(connection))
                    throw new IllegalStateException((new StringBuilder()).append("Trying to bind a GmsServiceConnection that was already connected before.  config=").append(configKey.toString()).toString());
                status.serviceConnections.put(connection, connection);
                int state;
                state = status.state;
                // State 1 delivers the stored component and service to the new callback at once,
                // state 2 starts a new bind, and any other state leaves the callback waiting for
                // the bind already in progress.
                if (state != 1) {
                    if (state == 2)
                        status.bind(tag, null);
                } else {
                    connection.onServiceConnected(status.componentName, status.service);
                }
            }
            bound = status.bound;
        }
        return bound;
    }
}
