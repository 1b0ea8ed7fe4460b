/*
 * Content slot body that shows labelResId followed by a degree sign as text in
 * ThemeColors.textColor with TextStyles.subtitleStyle when the changed-flags test passes, and
 * calls composer.m() otherwise.
 */
package app.settings2;

import app.coroutines.flow.TernaryFunction;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.util3.ValueUtils;

public final class ParameterLabel implements TernaryFunction {
    /**
     * Used only as an int handed to ValueUtils.concatIntAndString together with the degree sign;
     * it is never looked up as a resource.
     */
    public final int labelResId;

    public ParameterLabel(int i) {
        this.labelResId = i;
    }

    @Override // app.coroutines.flow.TernaryFunction
    public final Object invoke(Object obj, Object p1, Object p2) {
        w0.i_2 composer = (w0.i_2) p1;
        int iIntValue = ((Integer) p2).intValue();
        ((s.r_2) obj).getClass();
        if (composer.j(iIntValue & 1, (iIntValue & 17) != 16)) {
            fb.l_2.new_(ValueUtils.concatIntAndString(this.labelResId, "\u00b0"), null, ThemeColors.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.subtitleStyle, composer, 384, 12582912, 131066);
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
