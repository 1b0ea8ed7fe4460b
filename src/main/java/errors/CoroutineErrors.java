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

    /** first() / last() of an empty list (the obstacle renderer's wall runs). */
    public static void reportEmpty() {
        throw new java.util.NoSuchElementException("List is empty.");
    }
}
