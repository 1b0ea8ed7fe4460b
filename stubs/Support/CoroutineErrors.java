// Stand-in for Kotlin's outlined throw helpers under the invented name Support.CoroutineErrors (the same
// helpers as app.errors.CoroutineErrors): each member throws.
package Support;

import java.util.NoSuchElementException;

public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    /** error(message) / check failure */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** error(message) */
    public static void logError(String message) {
        throw new IllegalStateException(message);
    }

    /** an iterator read past its end */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    /** an iterator read past its end (second name) */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** the argument-free failure (the camera SDK's manager) */
    public static void raise() {
        throw new IllegalStateException();
    }

    /** rethrows a checked cause unchanged */
    public static void rethrow(Throwable cause) {
        CoroutineErrors.<RuntimeException>sneaky(cause);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
