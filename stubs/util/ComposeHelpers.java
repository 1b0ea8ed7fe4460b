// Stand-in for R8 outlines of Compose calls under an invented name (the arming guide): set the node's composite key
// hash then apply its update block (w0.j_2.import_ / extends_); Spacer(modifier.width(gap)) then stringResource(id).
package util;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static void setHashAndApply(int hash, w0.i_2 composer, Object setter, w0.i_2 composer2, Object block) {
        w0.j_2.import_(composer, hash, setter);
        w0.j_2.extends_(composer2, block);
    }

    public static String stringAfterSpacer(k1.k_2 modifier, float gap, w0.i_2 composer, int id, w0.i_2 composer2) {
        s.o_2.this_(s.o1_2.static_(modifier, gap), composer);
        return ju.o_2.d(id, composer2);
    }
}
