// Stand-in for androidx.activity's ActivityResultContracts under a second R8 name: contracts.ResultContract
// ((false) a document tree, (3) several permissions, (6) an IntentSender, ...).
package ov;

public final class l_2 extends contracts.ResultContract {
    public l_2(boolean tree) {
        super(tree);
    }

    public l_2(int kind) {
        super(kind);
    }
}
