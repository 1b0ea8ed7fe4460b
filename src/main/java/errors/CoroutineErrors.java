package errors;

/**
 * R8-outlined throw: a value of a type the caller does not handle.
 */
public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
