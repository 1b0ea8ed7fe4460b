// Stand-in for the Compose CompositionLocal under the invented name runtime.StaticLocal: a w0.t2_2 (through
// app.compose2.LocalKey).
package runtime;

public class StaticLocal extends app.compose2.LocalKey {
    public StaticLocal(Object defaultFactory) {
        super(defaultFactory);
    }
}
