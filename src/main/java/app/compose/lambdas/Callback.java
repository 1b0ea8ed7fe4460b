package app.compose.lambdas;

public interface Callback {
    void handle(q9.l_2 delegate);

    /**
     * Optional hook; it does nothing unless an implementation overrides it.
     */
    default void reset() {
    }
}
