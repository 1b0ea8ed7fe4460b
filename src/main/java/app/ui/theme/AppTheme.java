/*
 * Chooses between two colour sets for the content passed in. Both sets are built once at class
 * load from ThemeColors values. ThemedContent picks one from the system night mode and passes it,
 * with AppTypography.textStyles and helloReply, to b2_2.new_.
 */
package app.ui.theme;

import android.content.res.Configuration;


import e1.ne;

import k2.j0_2;

import r1.n_2;

import app.motor.b2_2;
import app.motor.k_2;
import app.motor.m_2;

import w0.i_2;
import w0.p1_2;

public abstract class AppTheme {
    /**
     * DarkColors comes from m_2.new_ and LightColors from m_2.else_; both stay fixed for the life
     * of the class.
     */
    public static final k_2 DarkColors;
    public static final k_2 LightColors;

    static {
        long primary = ThemeColors.primary;
        long danger = ThemeColors.danger;
        long link = ThemeColors.link;
        long textDisabled = ThemeColors.textDisabled;
        // The same value ThemeColors.base is set to.
        long neutral = n_2.case_;
        long primaryCopy = primary;
        DarkColors = m_2.new_(primary, neutral, 0L, 0L, 0L, primary, neutral, 0L, 0L, primaryCopy, neutral, 0L, 0L, link, neutral, textDisabled, neutral,
                0L, 0L, 0L, 0L, 0L, danger, neutral,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, -12707428, 65535);
        // The light set gives only primary, in three places, with every other colour argument 0.
        LightColors = m_2.else_(primary, 0L, 0L, 0L, 0L, primary, 0L, 0L, 0L, primaryCopy,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, -546, 65535);
    }

    public static final void ThemedContent(boolean dark, ne helloReply, i_2 composer, int changed) {
        composer.u(1808145706);
        int bits = changed | 0x32;
        if (composer.j(bits & 1, (bits & 0x93) != 146)) {
            composer.o();
            // The dark argument is kept only when bit 0 of changed is set and composer.strictfp_()
            // is false. Otherwise it is recomputed from the Configuration: uiMode masked with
            // UI_MODE_NIGHT_MASK (0x30) is compared with UI_MODE_NIGHT_YES (32), so a uiMode of
            // 0x21 gives 0x20 and selects dark.
            if ((changed & 1) != 0 && !composer.strictfp_()) {
                composer.m();
            } else if ((((Configuration) composer.final_(j0_2.for_)).uiMode & 0x30) == 32) {
                // Follows the system night mode.
                dark = true;
            } else {
                dark = false;
            }
            composer.return_();
            k_2 colors;
            if (dark) {
                composer.t(-1833716071);
                composer.public_(false);
                colors = DarkColors;
            } else {
                composer.t(-1833715046);
                composer.public_(false);
                colors = LightColors;
            }
            b2_2.new_(colors, null, AppTypography.textStyles, helloReply, composer, 3456);
        } else {
            composer.m();
        }
        p1_2 scope = composer.throws_();
        if (scope != null) {
            // The stored object captures the resolved dark flag, which may differ from the one
            // passed in.
            scope.case_ = new ThemedContentRestart(dark, helloReply);
        }
    }
}
