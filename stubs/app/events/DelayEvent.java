// Stand-in for Compose ui-geometry's Offset statics under an invented name: equality and toString of a packed
// offset (x float bits high, y low).
package app.events;

public final class DelayEvent {
    private DelayEvent() {
    }

    public static boolean equalDelay(long a, long b) {
        return a == b;
    }

    public static String describe(long packed) {
        return "Offset(" + Float.intBitsToFloat((int) (packed >> 32)) + ", " + Float.intBitsToFloat((int) packed) + ")";
    }
}
