/*
 * Holds a single static DefaultInstances instance and has no other members.
 */
package app.json;

public final class DefaultInstances {
    public static final DefaultInstances INSTANCE = new DefaultInstances();
}
