/*
 * Shares one EmptyContext instance, created once when the class loads.
 */
package coroutine.state;

import app.context.EmptyContext;

public abstract class CoroutineStateHolder {
    public static final EmptyContext EMPTY_CONTEXT;

    static {
        EMPTY_CONTEXT = new EmptyContext();
    }
}
