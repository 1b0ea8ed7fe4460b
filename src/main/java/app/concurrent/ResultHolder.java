/*
 * Wraps a t_2 task whose fields hold a lock object, a done flag, a stored exception and an m_2
 * listener holder. The constructor wires these together, and completeExceptionally marks the task
 * failed under the lock before notifying the listener holder.
 */
package app.concurrent;

import app.api.m_2;

import app.dispatch.t_2;

import app.connection.h_2;

public final class ResultHolder {

    public final t_2 state;

    public ResultHolder() {
        t_2 task = new t_2();
        task.new_ = new Object();
        m_2 listeners = new m_2();
        listeners.this_ = new Object();
        task.try_ = listeners;
        state = task;
    }

    // Fails the task once; later calls are ignored
    public final void completeExceptionally(Exception exception) {
        t_2 task = this.state;
        // The null check runs before the lock, so a null exception never marks the task done.
        h_2.try_(exception, "Exception must not be null");
        synchronized (task.new_) {
            // The flag is read and set inside the same synchronized block, so only one caller can
            // store its exception.
            if (task.for_) {
                return;
            }
            task.for_ = true;
            task.else_ = exception;
        }
        ((m_2) task.try_).final_(task);
    }
}
