package app.player;

/**
 * Monotonic clock source in nanoseconds, not aligned with wall-clock time.
 * Values are relative to the moment this class was initialized.
 */
public abstract class MonotonicClock {

    public static final long startNanos;

    static {
        // Captured once, when the class is initialized.
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        // Subtraction stays correct even if nanoTime wraps past overflow.
        return System.nanoTime() - startNanos;
    }
}
