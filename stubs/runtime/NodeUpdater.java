// Stand-in for the Compose runtime's Updater under the invented name runtime.NodeUpdater: app.compose2.ComposerKt
// (setInt sets the composite key hash).
package runtime;

public class NodeUpdater extends app.compose2.ComposerKt {
    protected NodeUpdater() {
    }

    public static void setInt(w0.i_2 composer, int hash, Object setter) {
        import_(composer, hash, setter);
    }
}
