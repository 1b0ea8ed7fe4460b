// Stand-in for the Compose runtime's Updater under the invented name composition.NodeUpdates: app.compose2.ComposerKt
// (updateKeyHash sets the composite key hash, then runs the node's init block).
package composition;

public class NodeUpdates extends app.compose2.ComposerKt {
    protected NodeUpdates() {
    }

    public static void updateKeyHash(int hash, w0.i_2 composer, Object setter, w0.i_2 sameComposer, Object block) {
        import_(composer, hash, setter);
        extends_(sameComposer, block);
    }
}
