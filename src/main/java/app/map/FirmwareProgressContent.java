/*
 * Draws the firmware-update progress panel from an RfuFirmwareProgress snapshot when invoked with
 * a composer and its change flags. The panel shows a title from stringResId, a progress indicator,
 * a stage line, an optional percentage and a note. During the UPDATING stage with a known opId it
 * also shows a cancel action. percent and the indeterminate flag together choose between the
 * determinate bar with percentage text and the other indicator without it; indeterminate also
 * forces the unknown-stage string. Lambdas given to the bar and the cancel action are cached in
 * the composer and rebuilt only when their input changes.
 */
package app.map;

import com.seldetec.drtview.R;
import com.seldetec.drtview.rfu.RfuFirmwareProgress;
import com.seldetec.drtview.rfu.RfuUpdatePhase;

import app.motor.l3_2;
import theme.AppShapes;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

public final class FirmwareProgressContent implements app.coroutines.flow.BinaryFunction {
    /**
     * Always 0, since the only constructor sets it, so invoke always takes the panel branch.
     */
    public final int stateIndex;
    public final int stringResId;
    /**
     * Stored as Object but always the RfuFirmwareProgress given to the constructor; invoke casts
     * it back.
     */
    public final Object state;
    /**
     * When true, the percentage text is hidden and the stage line shows the unknown string, even
     * if percent and stageLabel are set.
     */
    public final boolean indeterminate;

    public FirmwareProgressContent(int stringResId, RfuFirmwareProgress state, boolean indeterminate) {
        this.stateIndex = 0;
        this.stringResId = stringResId;
        this.state = state;
        this.indeterminate = indeterminate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.stateIndex) {
            case 0:
                {
                    // RFU firmware progress panel
                    RfuFirmwareProgress state = (RfuFirmwareProgress) this.state;
                    w0.i_2 composer = (w0.i_2) p1;
                    int changed = (Integer) p2;
                    // p1 is the composer and p2 the change flags. When j returns false, the whole
                    // panel is skipped and only composer.m() runs.
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        s.w_2 fillMaxSize = s.o1_2.try_;
                        h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
                        int keyHash = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        k1.k_2 materialized = k1.l_2.try_(fillMaxSize, composer);
                        j2.ne.for_.getClass();
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        // Opens the outer node: super_ with nodeFactory when h_3 is set, otherwise
                        // F. The same sequence opens the column below, and each is closed by one
                        // public_(true) at the end.
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
                        w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
                        j2.ly_2 setLocalMap = j2.ja_2.else_;
                        w0.j_2.private_(setLocalMap, localMap, composer);
                        Integer keyHashValue = keyHash;
                        j2.ly_2 setKeyHash = j2.ja_2.this_;
                        w0.j_2.import_(composer, keyHashValue, setKeyHash);
                        j2.e_2 applyNode = j2.ja_2.break_;
                        w0.j_2.extends_(composer, applyNode);
                        j2.ly_2 setModifier = j2.ja_2.case_;
                        w0.j_2.private_(setModifier, materialized, composer);

                        k1.h_2 modifier = k1.h_2.for_;
                        k1.k_2 widthModifier = s.o1_2.throws_(modifier, 0.0F, 380, 1);
                        a0.e_2 panelShape = AppShapes.panel;
                        k1.k_2 panelModifier = s.o_2.extends_(m.h_2.this_(m.h_2.catch_(o1.ja_2.new_(widthModifier, panelShape), 1,
                                ThemeColors.border, panelShape), ThemeColors.surface, r1.w_2.new_), 24);
                        k1.ne centerAlignment = k1.v_2.return_;
                        s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, centerAlignment, composer, 48);
                        int columnKeyHash = Long.hashCode(composer.i);
                        e1.d_2 columnLocalMap = composer.throw_();
                        k1.k_2 columnModifier = k1.l_2.try_(panelModifier, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
                        w0.j_2.private_(setLocalMap, columnLocalMap, composer);
                        l0.ba_2.switch_(columnKeyHash, composer, setKeyHash, composer, applyNode);
                        w0.j_2.private_(setModifier, columnModifier, composer);

                        String text = ju.o_2.d(this.stringResId, composer);
                        long onBackground = ThemeColors.onBackground;
                        fb.l_2.new_(text, null, onBackground, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.title,
                                composer, 384, 12582912, 131066);
                        float spacing = 16;
                        s.o_2.this_(s.o1_2.break_(modifier, spacing), composer);

                        Integer percent = state.percent;
                        // The target fraction is percent divided by 100 as a float, so 42 gives
                        // 0.42 and a null percent gives 0. It is computed on every call, even when
                        // the indeterminate indicator is drawn instead.
                        w0.s2_2 animatedProgress = k.ja_2.new_((percent != null ? percent.intValue() : 0) / 100.0F,
                                k.ly_2.public_(300, 0, null, 6), "RfuFwProgress", composer, 3120, 20);
                        boolean indeterminate = this.indeterminate;
                        w0.ly_2 empty = w0.d_2.for_;
                        // The determinate bar is drawn only when a percentage exists and
                        // indeterminate is false. For example, percent 42 with indeterminate false
                        // takes this branch, while a null percent or indeterminate true draws
                        // l3_2.try_ instead.
                        if (percent != null && !indeterminate) {
                            // Each branch opens with its own constant in composer.t and closes
                            // with composer.public_(false). Keep every pair balanced when editing
                            // a branch.
                            composer.t(-469224928);
                            boolean progressChanged = composer.break_(animatedProgress);
                            Object progressLambda = composer.g();
                            // The provider reading animatedProgress is rebuilt only when break_
                            // reports that animatedProgress changed or the slot still holds the
                            // empty sentinel. Otherwise the cached provider is reused.
                            if (progressChanged || progressLambda == empty) {
                                progressLambda = new m0.o0(animatedProgress, 4);
                                composer.C(progressLambda);
                            }
                            db.l_2 progressProvider = (db.l_2) progressLambda;
                            k1.k_2 barModifier = o1.ja_2.new_(s.o1_2.break_(s.o1_2.goto_(modifier, 1.0F), 8), AppShapes.track);
                            long primaryContainer = ThemeColors.primaryContainer;
                            long primary = ThemeColors.primary;
                            float gapSize = 0;
                            Object stopIndicator = composer.g();
                            // Created once and then reused, with no change check, because its only
                            // argument is a constant.
                            if (stopIndicator == empty) {
                                stopIndicator = new nb.ly_2(12);
                                composer.C(stopIndicator);
                            }
                            l3_2.new_(progressProvider, barModifier, primaryContainer, primary, 0, gapSize,
                                    (db.d_2) stopIndicator, composer, 1772976, 0);
                            composer.public_(false);
                        } else {
                            composer.t(-468743188);
                            l3_2.try_(s.o1_2.goto_(modifier, 1.0F), ThemeColors.primaryContainer, ThemeColors.primary, 0, 0,
                                    composer, 25014);
                            composer.public_(false);
                        }
                        s.o_2.this_(s.o1_2.break_(modifier, 8), composer);

                        String stageText;
                        // When indeterminate, stageLabel is ignored entirely and the
                        // unknown-progress string is shown.
                        if (indeterminate) {
                            stageText = a5.ly_2.native_(composer, -2093316140, R.string.alert_rfu_fw_progress_unknown,
                                    composer, false);
                        } else {
                            composer.t(-468203881);
                            stageText = state.stageLabel;
                            // A null stageLabel falls back to the same unknown-progress string. A
                            // non-null label still makes a matched t and public_(false) call, so
                            // both paths call the composer in balanced pairs.
                            if (stageText == null) {
                                stageText = a5.ly_2.native_(composer, -2093312620, R.string.alert_rfu_fw_progress_unknown,
                                        composer, false);
                            } else {
                                composer.t(-2093313333);
                                composer.public_(false);
                            }
                            composer.public_(false);
                        }
                        long onSurfaceVariant = ThemeColors.onSurfaceVariant;
                        u2.k0_2 bodyStyle = TextStyles.body;
                        fb.l_2.new_(stageText, null, onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                bodyStyle, composer, 384, 12582912, 131066);

                        // This uses the same condition as the bar, so the percentage text appears
                        // exactly when the determinate bar does; 42 renders as "42%".
                        if (percent != null && !indeterminate) {
                            composer.t(-467960531);
                            fb.l_2.new_(percent + "%", null, onBackground, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    bodyStyle, composer, 384, 12582912, 131066);
                            composer.public_(false);
                        } else {
                            composer.t(-467846172);
                            composer.public_(false);
                        }

                        String noteText = a5.ly_2.import_(modifier, 12, composer, R.string.alert_rfu_fw_progress_note,
                                composer);
                        long noteColor = ThemeColors.noteText;
                        u2.k0_2 captionStyle = TextStyles.caption;
                        fb.l_2.new_(noteText, null, noteColor, 0L, null, null, 0L, new f3.c_2(3), 0L, 0, false, 0, 0,
                                captionStyle, composer, 384, 12582912, 130042);

                        Integer opId = state.opId;
                        // Cancel shows only in the UPDATING stage with a non-null opId. UPDATING
                        // with a null opId, or any other stage, takes the empty branch and shows
                        // nothing after the note.
                        if (state.stage == RfuUpdatePhase.UPDATING && opId != null) {
                            composer.t(-467301998);
                            s.o_2.this_(s.o1_2.break_(modifier, spacing), composer);
                            String cancelText = ju.o_2.d(R.string.common_cancel, composer);
                            long cancelColor = ThemeColors.primaryContainer;
                            boolean opChanged = composer.break_(opId);
                            Object cancelLambda = composer.g();
                            // The ActionDispatcher2 built with opId is rebuilt whenever opId
                            // changes, so the cancel action always targets the operation currently
                            // displayed.
                            if (opChanged || cancelLambda == empty) {
                                cancelLambda = new ActionDispatcher2(0, opId);
                                composer.C(cancelLambda);
                            }
                            fb.l_2.new_(cancelText, m.h_2.super_(null, (db.l_2) cancelLambda, false, modifier, 15),
                                    cancelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384,
                                    12582912, 131064);
                            composer.public_(false);
                        } else {
                            composer.t(-466915676);
                            composer.public_(false);
                        }

                        // Closes the column and then the outer box, in that order, matching the
                        // two opening sequences above.
                        composer.public_(true);
                        composer.public_(true);
                    } else {
                        composer.m();
                    }

                    return pa.r_2.for_;
                }

        }
        // Variant 1 (the FlagLabel) waits in FirmwareProgressContentMovedCases: nothing builds it yet.
        return pa.r_2.for_;
    }

}
