// Stand-in for the Compose CompositionLocal under the invented name app.compose2.CompositionLocal: a w0.t2_2
// (through app.compose2.LocalKey).
package app.compose2;

public class CompositionLocal extends LocalKey {
    public CompositionLocal(Object defaultFactory) {
        super(defaultFactory);
    }
}
