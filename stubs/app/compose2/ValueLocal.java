// Stand-in for the Compose CompositionLocal under the invented name app.compose2.ValueLocal: a w0.t2_2 (through
// app.compose2.LocalKey).
package app.compose2;

public class ValueLocal extends LocalKey {
    public ValueLocal(Object defaultFactory) {
        super(defaultFactory);
    }
}
