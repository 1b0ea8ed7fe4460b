package app.outline;

/**
 * R8's outlined "spacer, then string resource" step (the one l0.ba_2.super_ is): a Spacer of the given height, then
 * the string of the id.
 */
public final class SpacedStrings {
    private SpacedStrings() {
    }

    public static String afterSpacer(k1.k_2 modifier, float gap, w0.i_2 composer, int id, w0.i_2 composer2) {
        return l0.ba_2.super_(modifier, gap, composer, id, composer2);
    }
}
