// Stand-in for the Compose CompositionLocal under the invented name app.compose2.ProviderEntry: a w0.t2_2 (through
// app.compose2.LocalKey).
package app.compose2;

public class ProviderEntry extends LocalKey {
    public ProviderEntry(Object defaultFactory) {
        super(defaultFactory);
    }
}
