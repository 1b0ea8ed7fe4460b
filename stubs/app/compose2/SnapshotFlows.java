// Stand-in for the Compose runtime's SnapshotFlowKt under the invented name app.compose2.SnapshotFlows:
// app.compose2.ComposerKt (observe = snapshotFlow).
package app.compose2;

public class SnapshotFlows extends ComposerKt {
    protected SnapshotFlows() {
    }
}
