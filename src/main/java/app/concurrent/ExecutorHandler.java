/*
 * Pairs an Executor with a b handler and a private lock object, all fixed at construction except
 * the lock, which is created per instance.
 */
package app.concurrent;

import java.util.concurrent.Executor;

import app.subtitle.b;

public final class ExecutorHandler {
    public final Executor executor;
    public final b handler;
    public final Object lock = new Object();

    public ExecutorHandler(Executor executor, b handler) {
        this.executor = executor;
        this.handler = handler;
    }
}
