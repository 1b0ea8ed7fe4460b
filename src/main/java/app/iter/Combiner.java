/*
 * Contract for consuming and supplying Button2 values; combine returns null unless overridden.
 */
package app.iter;

public interface Combiner {
    public default Button2 combine(Button2 first, Button2 second, Button2 third) {
        return null;
    }

    public void consume(Button2 value);

    public Button2 supply();
}
