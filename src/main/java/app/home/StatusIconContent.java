package app.home;

import app.hud.HudScale;
import app.ui.theme.ThemeColors;

/**
 * The icon slot of a guide status item (iconLabel's content): the item's icon, 20 dp HUD-scaled, in the highlight
 * colour when the item is highlighted, else in the text colour.
 */
public final class StatusIconContent implements app.coroutines.flow.BinaryFunction {
    public final int iconRes;
    public final boolean highlighted;

    public StatusIconContent(int iconRes, boolean highlighted) {
        this.iconRes = iconRes;
        this.highlighted = highlighted;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        w0.i_2 composer = (w0.i_2) composerArg;
        w1.o_2 icon = ju.l_2.volatile_(iconRes, composer, 0);
        long tint = highlighted ? ThemeColors.highlightBorder : ThemeColors.textPrimary;
        t0.u1_2.for_(icon, null, s.o1_2.import_(k1.h_2.for_, HudScale.factor(composer) * 20), tint, composer, 48, 0);
        return kotlin.Unit.INSTANCE;
    }
}
