/*
 * Takes three arguments and lays out one RC section in order: the $content slot, a title and an
 * optional subtitle in the row foreground color, a stick value grid from
 * AlertComposables.drawMatrixRows, then the $extra slot. Both slots get the same scope, composer
 * and masked flag bits as this body. The first argument is a scope, the second the composer and
 * the third an Integer of flags.
 */
package app.settings2;

import app.ui.components.AlertComposables;
import app.ui.components.ChannelBarColors;
import app.ui.components.ControlStickLabels;
import app.ui.components.ControlStickTarget;
import app.ui.components.ControlStickValues;

public final class RcSettingsSectionContent implements app.coroutines.flow.TernaryFunction {
    public final e1.ne $content;
    public final String $title;
    public final ChannelBarColors $rows;
    public final String $subtitle;
    public final BrushSource $center;
    public final int $flags;
    public final ControlStickLabels $style;
    public final ControlStickTarget $modifier;
    public final e1.ne $extra;

    public RcSettingsSectionContent(e1.ne content, String title, ChannelBarColors rows, String subtitle, BrushSource center, int flags, ControlStickLabels style, ControlStickTarget modifier, e1.ne extra) {
        $content = content;
        $title = title;
        $rows = rows;
        $subtitle = subtitle;
        $center = center;
        $flags = flags;
        $style = style;
        $modifier = modifier;
        $extra = extra;
    }

    @Override
    public final Object invoke(Object o, Object o_, Object o__) {
        s.r_2 scope_ = (s.r_2) o;
        w0.i_2 composer_ = (w0.i_2) o_;
        int changed = (Integer) o__;

        // When bits 0x6 are clear, they are filled from composer_.break_(scope_): 4 if it returns
        // true, 2 otherwise. Example: changed 0 becomes 4 or 2.
        if ((changed & 0x6) == 0) {
            changed |= composer_.break_(scope_) ? 4 : 2;
        }
        // Example: changed 18 gives composer_.j the arguments 0 and false; when j returns false,
        // only composer_.m() runs.
        if (composer_.j(changed & 0x1, (changed & 0x13) != 18)) {
            // Only the bits under mask 0xe are passed on to both slots; for example, 7 becomes 6.
            int i_ = changed & 0xe;
            $content.invoke(scope_, composer_, i_);

            ChannelBarColors colors = $rows;
            long foreground = colors.foreground;
            fb.l_2.new_($title, null, foreground, j9.l_2.strictfp_(16), null, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer_, 24576, 0, 262122);

            // An empty subtitle skips the second text and takes a different composer_.t key;
            // public_ follows either way.
            if ($subtitle.length() > 0) {
                composer_.t(-506940146);
                String subtitle = $subtitle;
                // The subtitle uses the foreground color passed through r1.n_2.try_ with 0.7, and
                // size 12 instead of the title's 16.
                fb.l_2.new_(subtitle, null, r1.n_2.try_(0.7f, colors.foreground), j9.l_2.strictfp_(12), null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer_, 24576, 0, 262122);
            }
            else {
                composer_.t(1464802501);
            }
            composer_.public_(false);

            Float zero = 0.0f;
            // Only CENTER_STICKS sets the fourth stick value to -1; every other BrushSource leaves
            // all four values at 0.
            Float last = ($center == BrushSource.CENTER_STICKS) ? -1.0f : 0.0f;
            ControlStickValues controlStickValues = new ControlStickValues(zero, zero, zero, last);
            k1.k_2 modifier = s.o1_2.goto_(k1.h_2.for_, 1.0f);
            AlertComposables.drawMatrixRows(controlStickValues, $flags, $style, colors, modifier, 132, $modifier, composer_, 221184, 0);

            // $extra runs after the grid, so anything it adds comes below the section's own rows.
            $extra.invoke(scope_, composer_, i_);
        } else {
            composer_.m();
        }
        return pa.r_2.for_;
    }
}
