// Stand-in for the Compose runtime's error helpers (w0.k_2): new_ is composeRuntimeError.
package w0;

public final class k_2 {
    private k_2() {
    }

    public static Void new_(String message) {
        throw new IllegalStateException("Compose Runtime internal error. " + message);
    }
}
