package app.service;

import android.content.Context;

import app.connection.PendingCommand;

import java.util.NoSuchElementException;

public final class ServiceUnbinder {
    public static final Object LOCK;
    public static volatile ServiceUnbinder instance;
    static {
        LOCK = new Object();
    }

    /**
     * Unbinds the given connection, ignoring the errors thrown when it is no longer bound.
     *
     * @param appContext A {@link Context} instance.
     * @param operation  The connection to unbind.
     */
    public final void unbindQuietly(final Context appContext,
            final PendingCommand operation) {
        try {
            // Android throws IllegalArgumentException when the connection is no longer registered,
            // so a repeated or late unbind returns normally here.
            appContext.unbindService(operation);
        }
        catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }
}
