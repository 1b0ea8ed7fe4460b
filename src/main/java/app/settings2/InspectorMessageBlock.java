/*
 * Supplies the bodies for three inspector layouts, picked by caseId: a padded title line for the
 * message, a content slot that wraps the message, and a fallback panel that shows an unknown
 * message with its raw payload. Each branch casts its three arguments to the scope, composer and
 * int flags its layout expects, and returns pa.r_2.for_.
 */
package app.settings2;

import app.playback.PlayerUtils;
import app.theme.Shapes;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.ui.components.ContentSlotFactory;
import com.seldetec.drtview.R;

public final class InspectorMessageBlock implements app.coroutines.flow.TernaryFunction {
    public final int caseId;
    public final String message;

    public InspectorMessageBlock(String message, int caseId) {
        this.caseId = caseId;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Only 0 and 1 are matched; every other caseId, including negatives, takes the raw payload
        // branch.
        switch (this.caseId) {
            case 0:
                s.i_2 columnScope = (s.i_2) scopeArg;
                w0.i_2 composer = (w0.i_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Calling getClass only checks the scope: a null scope throws NullPointerException
                // before anything is drawn.
                columnScope.getClass();
                // The second argument to composer.j is false only when bits 0 and 4 of the flags
                // read exactly 16, e.g. 16 gives false while 17 or 0 give true. When composer.j
                // returns false, composer.m runs instead of the body.
                if (composer.j(intValue & 1, (intValue & 17) != 16)) {
                    fb.l_2.new_(this.message, s.o_2.finally_(k1.h_2.for_, 20, 14), ThemeColors.labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.titleStyle, composer, 432, 12582912, 131064);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            case 1:
                t0.b6_2 contentScope = (t0.b6_2) scopeArg;
                w0.i_2 composer2 = (w0.i_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                contentScope.getClass();
                // The caller's flag bits 1 to 3 (changed & 14) are kept and 0x30000000 is added,
                // e.g. flags 6 pass as 0x30000006. The slot content is a ContentSlotFactory built
                // from the message and the number 11, under key 26482453.
                t0.z5_2.for_(contentScope, null, 0.0f, null, 0L, 0L, 0.0f, 0.0f, e1.g_2.try_(26482453, new ContentSlotFactory(this.message, 11), composer2), composer2, (intValue2 & 14) | 0x30000000);
                return pa.r_2.for_;
            default:
                u.e_2 itemScope = (u.e_2) scopeArg;
                w0.i_2 composer3 = (w0.i_2) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                itemScope.getClass();
                if (composer3.j(intValue3 & 1, (intValue3 & 17) != 16)) {
                    s.q_2 boxSpec = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer3, 0);
                    int hash = Long.hashCode(composer3.i);
                    e1.d_2 map = composer3.throw_();
                    k1.k_2 resolved = k1.l_2.try_(k1.h_2.for_, composer3);
                    j2.ba_2 spec = j2.ja_2.new_;
                    // The node is opened with composer.w, created through super_ when composer.h_3
                    // is set or reused through F otherwise, and its settings are written before
                    // any child. composer.public_(true) closes it, so new children belong between
                    // these two points.
                    composer3.w();
                    if (composer3.h_3) {
                        composer3.super_(spec);
                    } else {
                        composer3.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, boxSpec, composer3);
                    w0.j_2.private_(j2.ja_2.else_, map, composer3);
                    w0.j_2.import_(composer3, hash, j2.ja_2.this_);
                    w0.j_2.extends_(composer3, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, resolved, composer3);
                    // This one value of 10 is both the spacing for the unknown-message text and
                    // the inner padding of the payload box below.
                    float padding = 10;
                    InspectorContent.plainText(PlayerUtils.spacedStringResource(k1.h_2.for_, padding, composer3, R.string.inspector_unknown_message, composer3), composer3, 0);
                    fb.l_2.new_(PlayerUtils.spacedStringResource(k1.h_2.for_, 8, composer3, R.string.inspector_raw_payload, composer3), null, ThemeColors.labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.labelStyle, composer3, 384, 12582912, 131066);
                    s.o_2.this_(s.o1_2.break_(k1.h_2.for_, 4), composer3);
                    // The raw message sits in a full-width rounded surface with 10 units of
                    // padding.
                    fb.l_2.new_(this.message, s.o_2.extends_(m.h_2.this_(o1.ja_2.new_(s.o1_2.goto_(k1.h_2.for_, 1.0f), Shapes.rounded), ThemeColors.surfaceColor, r1.w_2.new_), padding), ThemeColors.contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, composer3, 432, 12582912, 131064);
                    composer3.public_(true);
                } else {
                    composer3.m();
                }
                return pa.r_2.for_;
        }
    }
}
