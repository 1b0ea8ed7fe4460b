/*
 * Holds only a static initializer that creates a set backed by a WeakHashMap.
 */
package app.async;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class AsyncUtil {
    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
