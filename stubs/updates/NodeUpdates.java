// Stand-in for Compose's inlined SetCompositeKeyHash update under an invented name: the key hash setter, then the
// node's update block (w0.j_2.import_ and extends_).
package updates;

public final class NodeUpdates {
    private NodeUpdates() {
    }

    public static void setKeyHash(int hash, w0.i_2 composer, Object setter, w0.i_2 applyComposer, Object block) {
        w0.j_2.import_(composer, hash, setter);
        w0.j_2.extends_(applyComposer, block);
    }
}
