// Stand-in for an outlined error(message) under an invented name.
package app.errors;

public final class Null_safety {
    private Null_safety() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
