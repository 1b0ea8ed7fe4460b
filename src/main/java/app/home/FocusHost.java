/*
 * Composable helpers for home screen dialogs: a tappable confirm item whose colors follow a
 * selected flag, a five-second countdown dialog, a ring-and-number countdown indicator, and the
 * dialog box that CountdownDialog draws in. CountdownDialog remembers the remaining milliseconds
 * in a state object. A TimedCoroutine effect receives that state together with the latest
 * onTimeout. On each pass the function derives progress and whole seconds from the state and hands
 * them to CountdownDialogContent inside Dialog. Each restartable function ends by storing, on the
 * recompose scope when one exists, an object that holds its arguments.
 */
package app.home;

import app.ui.components.ComposableRestarter;
import app.ui.components.TimedCoroutine;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.mavlink.mission.MissionStoreCallback;

public abstract class FocusHost {
    public static final float dialogWidth = 104;

    public static final float cornerRadius = 5;

    public static final long textSize = j9.l_2.strictfp_(38);

    /** Width of the countdown ring (MissionStoreCallback kind 2 draws it). */
    public static final float strokeWidth = 6;

    public static final void ShowConfirmDialog(int i, db.l_2 nullaryFunction, String str, k1.k_2 modifier2, w0.i_2 composer, boolean z) {
        composer.u(855644256);
        // Each argument adds its changed bit (4, 32 or 2048) or its unchanged bit (2, 16 or 1024)
        // to the caller's i.
        int i2 = i | (composer.break_(str) ? 4 : 2) | (composer.class_(nullaryFunction) ? 32 : 16) | (composer.break_(modifier2) ? 2048 : 1024);
        // Mask 0x493 keeps bits 1, 2, 16, 128 and 1024. If str, the function and modifier2 are all
        // unchanged, i supplies 128, and bit 0 is clear, the result is 1170 and the second
        // argument is false.
        if (composer.j(i2 & 1, (i2 & 0x493) != 1170)) {
            k1.k_2 background = m.h_2.this_(o1.ja_2.new_(modifier2, Spacing.spacingMedium),
                    z ? ThemeColors.selectedBackground : ThemeColors.unselectedBackground, r1.w_2.new_);
            k1.k_2 clickable = m.h_2.super_(null, nullaryFunction, false, background, 15);
            k1.k_2 padded = s.o_2.package_(clickable, 0.0F, 14, 1);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(padded, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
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
            // Only the str bits of i2 (i2 & 0xe) are passed on to the text.
            fb.l_2.new_(str, null, z ? ThemeColors.selectedText : ThemeColors.unselectedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(TextStyles.bodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer,
                    i2 & 0xe, 0, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new ConfirmDialogAction(str, nullaryFunction, z, modifier2, i);
        }
    }

    public static final void CountdownDialog(db.l_2 onDismiss, db.l_2 onTimeout, w0.i_2 composer, int changed) {
        composer.u(-1238912752);
        // Only onTimeout is tested here, so onDismiss's state comes from changed alone.
        int flags = (composer.class_(onTimeout) ? 32 : 16) | changed;
        if (composer.j(flags & 1, (flags & 0x13) != 18)) {
            w0.v0_2 currentOnTimeout = w0.j_2.finally_(onTimeout, composer);
            Object remembered = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // The first pass stores a 5000 ms state, and later passes get the same object back
            // from composer.g().
            if (remembered == empty) {
                // Remaining time in milliseconds
                remembered = new w0.e1_2(5000L);
                composer.C(remembered);
            }
            w0.u0_2 remainingMillis = (w0.u0_2) remembered;
            boolean timeoutChanged = composer.break_(currentOnTimeout);
            Object effect = composer.g();
            // When currentOnTimeout changes, the effect is built again but still receives the same
            // remembered remainingMillis, not a fresh one.
            if (timeoutChanged || effect == empty) {
                effect = new TimedCoroutine(remainingMillis, currentOnTimeout, null);
                composer.C(effect);
            }
            w0.e0_2.case_((db.i_2) effect, pa.r_2.for_, composer);
            w0.e1_2 millisState = (w0.e1_2) remainingMillis;
            // Worked example: 3200 ms left gives a progress of 0.64 and seconds of ceil(3.2) = 4.
            // At 0 ms, both are 0.
            float progress = (float) millisState.break_() / 5000L;
            int seconds = (int) (float) Math.ceil(millisState.break_() / 1000.0F);
            Dialog(onDismiss, false,
                    e1.g_2.try_(360483057, new CountdownDialogContent(progress, seconds, onDismiss, currentOnTimeout), composer),
                    composer, 438, 0);
        } else {
            composer.m();
        }
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new ComposableRestarter(changed, 4, onDismiss, onTimeout);
        }
    }

    public static final void CountdownIndicator(float progress, int seconds, w0.i_2 composer, int changed) {
        composer.u(2077680657);
        int flags = changed | (composer.else_(progress) ? 4 : 2) | (composer.goto_(seconds) ? 32 : 16);
        if (composer.j(flags & 1, (flags & 0x13) != 18)) {
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.k_2 materialized = k1.l_2.try_(modifierCompanion, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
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
            k1.k_2 sizeModifier = s.o1_2.import_(modifierCompanion, dialogWidth);
            // (flags & 0xe) == 4 means the progress slot reported a change. The draw block that
            // captures progress is rebuilt only then, or on the first pass.
            boolean progressChanged = (flags & 0xe) == 4;
            Object drawBlock = composer.g();
            if (progressChanged || drawBlock == w0.d_2.for_) {
                drawBlock = new MissionStoreCallback(progress, 2);
                composer.C(drawBlock);
            }
            m.h_2.new_(sizeModifier, (db.d_2) drawBlock, composer, 6);
            // The seconds are drawn as text in the primary color, using baseStyle with textSize.
            fb.l_2.new_(String.valueOf(seconds), null, ThemeColors.primaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(TextStyles.baseStyle, 0L, textSize, null, null, 0L, null, null, 0L, null, 16777213), composer,
                    384, 0, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new CountdownIndicatorRestarter(seconds, progress, changed);
        }
    }

    /**
     * The dialog box the countdown sits in: a node over the screen holding content. A dismissible one closes on a tap
     * outside (onDismiss); this one, as the countdown passes false, only through its own buttons.
     */
    public static final void Dialog(db.l_2 onDismiss, boolean dismissible, e1.ne content, w0.i_2 composer, int changed,
            int defaults) {
        // The two closes at the end pair with LayoutNode.start and composer.t, innermost first.
        composer.t(-1851016386);
        k1.k_2 box = m.h_2.this_(k1.h_2.for_, ThemeColors.unselectedBackground, r1.w_2.new_);
        // Only a dismissible dialog wraps the box with the click modifier that runs onDismiss.
        j2.LayoutNode.start(composer, dismissible ? m.h_2.super_(null, onDismiss, true, box, 0) : box);
        content.invoke(composer, 0);
        composer.public_(true);
        composer.public_(false);
    }
}
