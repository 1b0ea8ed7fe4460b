// Stand-in for the Compose CompositionLocal under the invented name runtime.ProvidableLocal: a w0.t2_2 (through
// app.compose2.LocalKey).
package runtime;

public class ProvidableLocal extends app.compose2.LocalKey {
    public ProvidableLocal(Object defaultFactory) {
        super(defaultFactory);
    }
}
