/*
 * Builds one shared instance when the class loads, from a new TaskExecutor and the main thread's
 * Looper, and exposes that executor through a public field.
 */
package app.async;

import android.os.Looper;

import app.connection.TaskExecutor;

public final class MainHandler {
    public static final MainHandler instance;
    public final TaskExecutor executor;

    static {
        TaskExecutor executor = new TaskExecutor();
        Looper mainLooper = Looper.getMainLooper();
        instance = new MainHandler(executor, mainLooper);
    }

    public MainHandler(TaskExecutor executor, Looper looper) {
        this.executor = executor;
    }
}
