/*
 * Renders the arming-state label on the home guide as a bordered box holding one line of text. The
 * box's border and text share one color, and the color and string depend on two things: the armed
 * boolean passed on each call, and the killed flag fixed at construction. The function emits one
 * layout node, sets its properties through the composer, and closes it before returning
 * pa.r_2.for_.
 */
package app.home;

import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;

public final class ArmingStateContent implements db.k_2 {
    /**
     * This flag is read on every invoke and combined with the per-call armed boolean, so one
     * instance serves both the armed and the disarmed case.
     */
    public final boolean killed;

    public ArmingStateContent(boolean killed) {
        this.killed = killed;
    }

    @Override // db.k_2
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        j.g_2 scope = (j.g_2) obj;
        boolean boolValue = ((Boolean) obj2).booleanValue();
        w0.i_2 composer = (w0.i_2) obj3;
        boolean killed = this.killed;
        long colorValue;
        // Not armed gives neutral whatever killed is, armed and killed gives alert, and armed
        // alone gives active.
        if (!boolValue) {
            colorValue = ThemeColors.neutralColor;
        } else if (killed) {
            colorValue = ThemeColors.alertColor;
        } else {
            colorValue = ThemeColors.activeColor;
        }
        // A killed flag without arming keeps the "armed" label
        int stringResId = R.string.home_guide_arming_state_armed;
        // Armed and killed gives the killed label, and neither armed nor killed gives disarmed.
        // Armed without killed keeps the armed default.
        if (boolValue || !killed) {
            if (!boolValue) {
                stringResId = R.string.home_guide_arming_state_disarmed;
            } else if (killed) {
                stringResId = R.string.home_guide_arming_state_killed;
            }
        }
        float borderWidth = 1;
        a0.e_2 shape = Spacing.spacingSmall;
        // The border takes the same colorValue as the text, so a state change recolors both
        // together.
        k1.k_2 modifier = s.o_2.finally_(m.h_2.catch_(k1.h_2.for_, borderWidth, colorValue, shape), 9, 4);
        h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
        int compositeKeyHash = Long.hashCode(composer.i);
        e1.d_2 localMap = composer.throw_();
        k1.k_2 materialized = k1.l_2.try_(modifier, composer);
        j2.ba_2 nodeFactory = j2.ja_2.new_;
        // This node start pairs with composer.public_(true) before the return, and every property
        // setter below must sit between them. When composer.h_3 is set the node is created from
        // nodeFactory; otherwise composer.F() is called.
        composer.w();
        if (composer.h_3) {
            composer.super_(nodeFactory);
        } else {
            composer.F();
        }
        w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
        w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
        w0.j_2.extends_(composer, j2.ja_2.break_);
        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
        // The string is resolved from stringResId through the composer and drawn in labelStyle
        // with the border color.
        fb.l_2.new_(ju.o_2.d(stringResId, composer), null, colorValue, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                TextStyles.labelStyle, composer, 0, 12582912, 131066);
        composer.public_(true);
        return pa.r_2.for_;
    }
}
