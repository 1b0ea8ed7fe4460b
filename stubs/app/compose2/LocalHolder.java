// Stand-in for the Compose CompositionLocal under the invented name app.compose2.LocalHolder: a w0.t2_2 (through
// app.compose2.LocalKey).
package app.compose2;

public class LocalHolder extends LocalKey {
    public LocalHolder(Object defaultFactory) {
        super(defaultFactory);
    }
}
