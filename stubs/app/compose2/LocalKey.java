// Stand-in for the Compose CompositionLocal under the invented name app.compose2.LocalKey: a w0.t2_2.
package app.compose2;

public class LocalKey extends w0.t2_2 {
    public LocalKey(Object defaultFactory) {
        super(defaultFactory);
    }

    /** provides(value) */
    public ProvidedValue provides(Object value) {
        return new ProvidedValue(this, value);
    }
}
