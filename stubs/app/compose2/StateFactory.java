// Stand-in for the Compose runtime's ComposerKt/SnapshotStateKt statics under the invented name app.compose2.StateFactory:
// app.compose2.ComposerKt.
package app.compose2;

public class StateFactory extends ComposerKt {
    protected StateFactory() {
    }
}
