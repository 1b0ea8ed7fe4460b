/*
 * Holds one shared reference to the coroutine IO dispatcher.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class IoDispatchers {
    public static final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
}
