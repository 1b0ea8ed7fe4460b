/*
 * Renders one of two parts of an RC calibration panel, chosen by kind. Kind 0 comes from the first
 * constructor with a MainViewModel and draws the title, a step counter, and waiting texts with a
 * retry button. Kind 1 comes from the second constructor with an RcCalibrationViewModel and draws
 * a row of cancel and next/save buttons. Both read the shared RcCalibrator's step, ready flag and
 * signal, together with isSubmitting and the first/final step flags, to decide which texts appear
 * and which buttons are enabled. Click handlers are created once and reused until the view model
 * they wrap reports a change.
 */
package app.settings2;

import com.seldetec.drtview.R;

import app.ui.components.AlertComposables;
import app.state2.ActionCallback;
import app.ui.theme.ThemeColors;
import app.map.ActionDispatcher2;
import app.vehicle2.MainViewModel;
import app.hud.ViewModelAction;

public final class CalibrationStepContent implements app.coroutines.flow.TernaryFunction {
    public final int kind;
    public final RcCalibrator calibrator;
    public final boolean isFinalStep;
    public final boolean isFirstStep;
    /**
     * Typed Object because kind 0 stores a MainViewModel and kind 1 an RcCalibrationViewModel;
     * invoke casts it by kind, so a mismatched kind would throw ClassCastException.
     */
    public final Object viewModel;
    public final w0.s2_2 isSubmitting;

    public CalibrationStepContent(RcCalibrator calibrator, boolean isFinalStep, boolean isFirstStep, MainViewModel viewModel, w0.s2_2 isSubmitting) {
        this.kind = 0;
        this.calibrator = calibrator;
        this.isFinalStep = isFinalStep;
        this.isFirstStep = isFirstStep;
        this.viewModel = viewModel;
        this.isSubmitting = isSubmitting;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                MainViewModel mainViewModel = (MainViewModel) this.viewModel;
                s.r_2 columnScope = (s.r_2) obj;
                w0.i_2 composer = (w0.i_2) obj2;
                int intValue = ((Number) obj3).intValue();
                columnScope.getClass();
                // Mask 17 keeps bits 0 and 4, so the second argument is false only when bit 4 is
                // set and bit 0 is clear (for example 16), and true for 0, 1 or 17. When
                // composer.j returns false, only composer.m runs.
                if (composer.j(intValue & 1, (intValue & 17) != 16)) {
                    fb.l_2.new_(ju.o_2.d(R.string.rc_cal_title, composer), null, ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                    RcCalibrator rcCalibrator = this.calibrator;
                    // The step number is one-based: ordinal 0 shows as 1. The total is the size of
                    // BrushSource.ENTRIES, which counts COMPLETE as well.
                    String stepLabel = ju.o_2.e(R.string.rc_cal_step_label, new Object[]{Integer.valueOf(rcCalibrator.getStep().ordinal() + 1), BrushSource.ENTRIES.size()}, composer);
                    long j = ThemeColors.textSecondary;
                    fb.l_2.new_(stepLabel, null, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                    boolean finalStep = this.isFinalStep;
                    w0.s2_2 submitting = this.isSubmitting;
                    if (!finalStep) {
                        // Each branch opens with its own composer.t key and closes with
                        // public_(false), so both paths pair the calls the same way.
                        composer.t(879087202);
                        fb.l_2.new_(ju.o_2.d(R.string.rc_cal_params_waiting, composer), null, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                        float f = 48;
                        String d = ju.o_2.d(R.string.rc_cal_params_retry, composer);
                        // Retry is enabled only while isSubmitting is true and this is not the
                        // first step; kind 1's next button requires the first-step flag to be true
                        // instead.
                        boolean retryEnabled = ((Boolean) submitting.getValue()).booleanValue() && !this.isFirstStep;
                        boolean class_ = composer.class_(mainViewModel);
                        Object g = composer.g();
                        // The stored handler is replaced only when class_ reports a different
                        // mainViewModel or the slot still holds w0.d_2.for_; otherwise the earlier
                        // ViewModelAction is reused.
                        if (class_ || g == w0.d_2.for_) {
                            g = new ViewModelAction(4, mainViewModel);
                            composer.C(g);
                        }
                        AlertComposables.Button((db.l_2) g, d, null, retryEnabled, false, false, null, f, null, composer, 12582912, 372);
                        composer.public_(false);
                    } else {
                        composer.t(879437967);
                        composer.public_(false);
                    }
                    // The waiting hint is shown unless the calibrator has a signal and
                    // isSubmitting is true. Both t keys are closed by the shared public_(false)
                    // below.
                    if (rcCalibrator.hasSignal() && ((Boolean) submitting.getValue()).booleanValue()) {
                        composer.t(879567919);
                    } else {
                        composer.t(444012923);
                        fb.l_2.new_(ju.o_2.d(R.string.rc_cal_waiting, composer), null, ThemeColors.textHint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                    }
                    composer.public_(false);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
            default: {
                RcCalibrationViewModel calibrationViewModel = (RcCalibrationViewModel) this.viewModel;
                s.r_2 columnScope2 = (s.r_2) obj;
                w0.i_2 composer2 = (w0.i_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                columnScope2.getClass();
                boolean nextEnabled = false;
                if (composer2.j(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // rowPolicy, store, hash and modifier are set from w() onward, and the
                    // public_(true) after the second button closes this row around the cancel and
                    // next buttons.
                    s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(12), k1.v_2.while_, composer2, 6);
                    int hashCode = Long.hashCode(composer2.i);
                    e1.d_2 store = composer2.throw_();
                    k1.k_2 modifier = k1.l_2.try_(k1.h_2.for_, composer2);
                    j2.ne.for_.getClass();
                    j2.ba_2 nodeFactory = j2.ja_2.new_;
                    composer2.w();
                    if (composer2.h_3) {
                        composer2.super_(nodeFactory);
                    } else {
                        composer2.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer2);
                    w0.j_2.private_(j2.ja_2.else_, store, composer2);
                    w0.j_2.import_(composer2, hashCode, j2.ja_2.this_);
                    w0.j_2.extends_(composer2, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, modifier, composer2);
                    float f2 = 48;
                    String d2 = ju.o_2.d(R.string.rc_cal_cancel, composer2);
                    boolean finalStep = this.isFinalStep;
                    // Cancel is enabled on every step except the final one.
                    boolean cancelEnabled = !finalStep;
                    boolean class_2 = composer2.class_(calibrationViewModel);
                    Object g2 = composer2.g();
                    w0.ly_2 empty = w0.d_2.for_;
                    if (class_2 || g2 == empty) {
                        g2 = new ActionDispatcher2(9, calibrationViewModel);
                        composer2.C(g2);
                    }
                    AlertComposables.Button((db.l_2) g2, d2, null, cancelEnabled, false, false, null, f2, null, composer2, 12582912, 372);
                    RcCalibrator rcCalibrator = this.calibrator;
                    BrushSource step = rcCalibrator.getStep();
                    BrushSource complete = BrushSource.COMPLETE;
                    // On COMPLETE the button reads save instead of next, but the same handler,
                    // next() on the view model, runs either way.
                    String d3 = ju.o_2.d(step == complete ? R.string.rc_cal_save : R.string.rc_cal_next, composer2);
                    if (rcCalibrator.ready && rcCalibrator.hasSignal()) {
                        BrushSource currentStep = rcCalibrator.getStep();
                        currentStep.getClass();
                        // Example: ready, signal present, step SWITCH_MINMAX, isSubmitting true,
                        // first step true and final false gives nextEnabled true. Any other step,
                        // or any one of these flags flipped, leaves it false.
                        if ((currentStep == BrushSource.CENTER_STICKS || currentStep == BrushSource.SWITCH_MINMAX || currentStep == complete)
                                && ((Boolean) this.isSubmitting.getValue()).booleanValue() && this.isFirstStep && !finalStep) {
                            nextEnabled = true;
                        }
                    }
                    boolean class_3 = composer2.class_(calibrationViewModel);
                    Object g3 = composer2.g();
                    if (class_3 || g3 == empty) {
                        // Wraps a reference to RcCalibrationViewModel.next and is rebuilt only
                        // when the view model changes or the slot is empty.
                        ActionCallback callback = new ActionCallback(0, calibrationViewModel, RcCalibrationViewModel.class, "next", "next()V", 0, 15);
                        composer2.C(callback);
                        g3 = callback;
                    }
                    AlertComposables.Button((db.l_2) (kb.ly_2) g3, d3, null, nextEnabled, false, false, null, f2, null, composer2, 12582912, 372);
                    composer2.public_(true);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
            }
        }
    }

    public CalibrationStepContent(boolean isFinalStep, RcCalibrationViewModel viewModel, RcCalibrator calibrator, boolean isFirstStep, w0.s2_2 isSubmitting) {
        this.kind = 1;
        this.isFinalStep = isFinalStep;
        this.viewModel = viewModel;
        this.calibrator = calibrator;
        this.isFirstStep = isFirstStep;
        this.isSubmitting = isSubmitting;
    }
}
