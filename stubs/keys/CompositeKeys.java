// Stand-in for Compose's inlined SetCompositeKeyHash update under the HUD overlay's invented name: the same as
// updates.NodeUpdates.setKeyHash.
package keys;

public final class CompositeKeys {
    private CompositeKeys() {
    }

    public static void setKeyHash(int hash, w0.i_2 composer, Object setter, w0.i_2 applyComposer, Object block) {
        updates.NodeUpdates.setKeyHash(hash, composer, setter, applyComposer, block);
    }
}
