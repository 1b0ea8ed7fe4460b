// Stand-in for Compose ui geometry (androidx.compose.ui.geometry) (q1.DelayEvent under its R8 name): the members its callers use; it draws, measures and animates nothing.
package q1;

public class DelayEvent {
    public static boolean equalsDelay(long a0, long a1) { return app.events.DelayEvent.equalDelay(a0, a1); }
    public static String formatDelay(long a0) { return app.events.DelayEvent.describe(a0); }
}
