// Stand-in for the Compose CompositionLocal under the invented name app.compose2.DynamicLocal: a w0.t2_2 (through
// app.compose2.LocalKey).
package app.compose2;

public class DynamicLocal extends LocalKey {
    public DynamicLocal(Object defaultFactory) {
        super(defaultFactory);
    }
}
