/*
 * Callback handed a MapDelegateClient; reset does nothing unless an implementation overrides it.
 */
package app.compose.lambdas;

public interface Callback {
    void handle(app.map.util.MapDelegateClient delegate);

    default void reset() {
    }
}
