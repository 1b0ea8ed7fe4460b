/*
 * Callback that SafeIterableMap invokes on each registered iterator before unlinking a removed
 * node.
 */
package app.collections;

public abstract class RemovalListener {
    public abstract void onRemoved(Node2 node);
}
