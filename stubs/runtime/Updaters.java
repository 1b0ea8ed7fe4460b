// Stand-in for the Compose runtime's ComposerKt/SnapshotStateKt under the invented name runtime.Updaters:
// app.compose2.ComposerKt.
package runtime;

public class Updaters extends app.compose2.ComposerKt {
    protected Updaters() {
    }
}
