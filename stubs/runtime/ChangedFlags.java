// Stand-in for the Compose runtime's ComposerKt/SnapshotStateKt statics under the invented name runtime.ChangedFlags:
// app.compose2.ComposerKt.
package runtime;

public class ChangedFlags extends app.compose2.ComposerKt {
    protected ChangedFlags() {
    }
}
