// Stand-in for the Compose runtime's ComposerKt/SnapshotStateKt statics under the invented name app.compose2.ComposerOps:
// app.compose2.ComposerKt.
package app.compose2;

public class ComposerOps extends ComposerKt {
    protected ComposerOps() {
    }
}
