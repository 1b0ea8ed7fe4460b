/*
 * IllegalStateException subtype with an empty constructor and a message-and-cause constructor.
 */
package app.concurrent;

public final class ExecutorStateException extends IllegalStateException {
    public ExecutorStateException() {
    }
    public ExecutorStateException(String message, Throwable e) {
        super(message, e);
    }
}
