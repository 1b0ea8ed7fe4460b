package app.outline;

/**
 * R8's outlined node steps under another name (the ones l0.ba_2 holds): afterSpacer = SpacedStrings.afterSpacer,
 * setKeyHash = l0.ba_2.switch_ (the node's key hash is set and its apply block run).
 */
public final class NodeOutlines {
    private NodeOutlines() {
    }

    public static String afterSpacer(k1.k_2 modifier, float gap, w0.i_2 composer, int id, w0.i_2 composer2) {
        return l0.ba_2.super_(modifier, gap, composer, id, composer2);
    }

    public static void setKeyHash(int keyHash, w0.i_2 composer, j2.ly_2 setKeyHash, w0.i_2 composer2, j2.e_2 block) {
        l0.ba_2.switch_(keyHash, composer, setKeyHash, composer2, block);
    }
}
