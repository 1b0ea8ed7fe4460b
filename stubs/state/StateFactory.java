// Stand-in for the Compose runtime's SnapshotStateKt under the invented name state.StateFactory:
// app.compose2.ComposerKt (of / create = mutableStateOf).
package state;

public class StateFactory extends app.compose2.ComposerKt {
    protected StateFactory() {
    }
}
