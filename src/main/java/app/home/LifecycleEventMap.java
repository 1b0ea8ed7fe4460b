/*
 * Maps each lifecycle event's ordinal to a case number: ON_RESUME to 1, ON_PAUSE to 2, and every
 * other event to 0.
 */
package app.home;

// Ordinal lookup table for the lifecycle events handled in a switch
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // A constant absent at runtime raises NoSuchFieldError, which is caught, so the table
        // still loads with that slot at 0.
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
