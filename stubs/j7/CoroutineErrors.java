// Stand-in for an outlined throw under an invented name: next() past the end.
package j7;

public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void fail() {
        throw new java.util.NoSuchElementException();
    }
}
