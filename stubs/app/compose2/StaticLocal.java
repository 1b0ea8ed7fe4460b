// Stand-in for the Compose CompositionLocal under the invented name app.compose2.StaticLocal: a w0.t2_2 (through
// app.compose2.LocalKey).
package app.compose2;

public class StaticLocal extends LocalKey {
    public StaticLocal(Object defaultFactory) {
        super(defaultFactory);
    }
}
