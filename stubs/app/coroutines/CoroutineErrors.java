// Stand-in for an outlined throw under an invented name: a state that cannot be reached.
package app.coroutines;

public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void reportUnexpected() {
        throw new IllegalStateException();
    }
}
