/*
 * Stores the arguments for one of two composable calls and replays that call when invoked: mode 0
 * calls AlertComposables.BannerCardList with a modifier payload, and mode 1 calls
 * SettingsScreen.menuItem with a text payload.
 */
package app.ui.components;

import app.map.SettingsScreen;

public final class DeferredAction implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final Object payload;
    public final boolean enabled;
    public final db.l_2 handler;
    public final int index;
    public final boolean visible;

    /**
     * Sets mode 0. The boolean arguments land in enabled and visible by position, and the last int
     * argument is not kept.
     */
    public DeferredAction(k1.k_2 modifier, db.l_2 action, boolean borderAware, boolean isExpanded, int alignHint, int ignored) {
        mode = 0;
        payload = modifier;
        handler = action;
        enabled = borderAware;
        visible = isExpanded;
        index = alignHint;
    }

    /**
     * Sets mode 1. isHighlighted is stored as enabled and isEnabled as visible, so menuItem
     * receives them under those field names. The trailing int is dropped.
     */
    public DeferredAction(int index, String text, boolean isHighlighted, db.l_2 onClick, boolean isEnabled, int ignored) {
        this.mode = 1;
        this.index = index;
        payload = text;
        enabled = isHighlighted;
        handler = onClick;
        visible = isEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument, the composer, is read. Any mode other than 0 takes the
        // menu-item path, so the payload cast depends on the constructor that set the mode.
        switch (mode) {
            case 0:
                k1.k_2 modifier = (k1.k_2) payload;
                w0.i_2 composer = (w0.i_2) obj;
                AlertComposables.BannerCardList(modifier, handler, enabled, visible, index, composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            default:
                String str = (String) payload;
                w0.i_2 composer2 = (w0.i_2) obj;
                SettingsScreen.menuItem(index, w0.j_2.volatile_(1), handler, str, composer2, enabled, visible);
                return pa.r_2.for_;
        }
    }
}
