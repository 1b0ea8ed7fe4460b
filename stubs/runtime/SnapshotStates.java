// Stand-in for the Compose runtime's ComposerKt/SnapshotStateKt under the invented name runtime.SnapshotStates:
// app.compose2.ComposerKt.
package runtime;

public class SnapshotStates extends app.compose2.ComposerKt {
    protected SnapshotStates() {
    }
}
