// Stand-in for the Compose runtime's SnapshotStateKt under the invented name runtime.States: app.compose2.ComposerKt.
package runtime;

public class States extends app.compose2.ComposerKt {
    protected States() {
    }
}
