// Stand-in for an outlined check() failure under an invented name: throws IllegalStateException.
package app.coroutines.Support;

public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }
}
