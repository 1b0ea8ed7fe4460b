// Stand-in for Compose ui's node updaters (Updater.set of ComposeUiNode's setters) under the mission panel's invented
// names, R8-outlined: they hand on to app.compose2.ComposerKt with app.ui.color.ColorPalette's setters; the policy
// forms answer the hash for the next call.
package app.nodes;

import app.compose2.ComposerKt;
import app.ui.color.ColorPalette;

public final class NodeUpdaters {
    private NodeUpdaters() {
    }

    /** SetCompositeKeyHash, then ApplyOnDeactivatedNodeAssertion */
    public static void updateHash(int hash, w0.i_2 composer, Object hashSetter, w0.i_2 composer2, Object keyBlock) {
        ComposerKt.setHashCode(composer, hash, hashSetter);
        ComposerKt.setFlag(composer, keyBlock);
    }

    /** SetCompositeKeyHash, ApplyOnDeactivatedNodeAssertion, SetModifier */
    public static void updateHashAndModifier(w0.i_2 composer, int hash, w0.i_2 composer2, w0.i_2 composer3,
            k1.k_2 modifier) {
        updateHash(hash, composer, ColorPalette.TextRole, composer, ColorPalette.KeyBlock);
        ComposerKt.set(ColorPalette.IconRole, modifier, composer);
    }

    /** SetMeasurePolicy and SetResolvedCompositionLocals; answers the hash */
    public static int updateRowPolicy(w0.i_2 composer, Object policy, w0.i_2 composer2, Object locals, int hash) {
        ComposerKt.set(ColorPalette.SurfaceRole, policy, composer);
        ComposerKt.set(ColorPalette.ContentRole, locals, composer);
        return hash;
    }

    public static int updateColumnPolicy(w0.i_2 composer, Object policy, w0.i_2 composer2, Object locals, int hash) {
        return updateRowPolicy(composer, policy, composer2, locals, hash);
    }

    /** Spacer(width(spacing)) then stringResource(id) */
    public static String spacerThenString(k1.k_2 modifier, float spacing, w0.i_2 composer, int id, w0.i_2 composer2) {
        ui.layout.LayoutModifiers.Spacer(ui.layout.SizeModifiers.width(modifier, spacing), composer);
        return app.res.StringResources.stringResource(id, composer);
    }
}
