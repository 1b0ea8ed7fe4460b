/*
 * Single suspending entry point that runs work against a SceneHost; implemented by SceneRunner.
 */
package ui.runtime;

import kotlin.coroutines.Continuation;

public interface ScopedRunner {
    Object run(SceneHost host, Continuation continuation);
}
