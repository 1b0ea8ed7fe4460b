// Stand-in for the Compose runtime's ComposerKt/SnapshotStateKt statics under the invented name runtime.StateFactory:
// app.compose2.ComposerKt.
package runtime;

public class StateFactory extends app.compose2.ComposerKt {
    protected StateFactory() {
    }
}
