/*
 * Builds the column bodies for the heads-up arming controls, chosen by kind. Kind 0 shows a slide
 * track labelled hud_arm_slider, then a spaced hold-to-confirm button labelled
 * hud_force_arm_button. Any other kind shows only a slide track labelled hud_disarm_slider. Each
 * control gets a VehicleArmAction built from the shared MainViewModel and callback, with action
 * code 0, 1 or 2. The action is rebuilt only when the composer flags a change in either of them.
 * Every call returns pa.r_2.for_.
 */
package app.hud;

import app.ui.components.AlertComposables;
import app.ui.theme.ThemeColors;
import app.vehicle2.MainViewModel;
import com.seldetec.drtview.R;

public final class ArmControlsContent implements app.coroutines.flow.TernaryFunction {
    public final int kind;
    public final MainViewModel state;
    public final db.l_2 callback;

    public ArmControlsContent(MainViewModel mainViewModel, db.l_2 callback, int i) {
        this.kind = i;
        this.state = mainViewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object objRememberedValue;
        switch (this.kind) {
            case 0:
                s.r_2 columnScope = (s.r_2) obj;
                w0.i_2 composer = (w0.i_2) obj2;
                int iIntValue = (Integer) obj3;
                columnScope.getClass();
                // The body runs only if composer.j accepts the flags; its second argument is true
                // unless bits 1 and 16 read exactly 16, so flags 16 give false while 17 or 0 give
                // true, and otherwise composer.m() is called instead.
                if (composer.j(iIntValue & 1, (iIntValue & 17) != 16)) {
                    boolean invalid = composer.class_(this.state) | composer.break_(this.callback);
                    objRememberedValue = composer.g();
                    w0.ly_2 empty = w0.d_2.for_;
                    // A new action with code 0 is built and handed to composer.C only when the
                    // state or callback check reports true or composer.g() returned w0.d_2.for_;
                    // otherwise the value from composer.g() is reused.
                    if (invalid || objRememberedValue == empty) {
                        objRememberedValue = new VehicleArmAction(this.state, this.callback, 0);
                        composer.C(objRememberedValue);
                    }
                    AlertComposables.slideTrack(0, (db.l_2) objRememberedValue, ju.o_2.d(R.string.hud_arm_slider, composer), null, composer);
                    k1.h_2 modifier = k1.h_2.for_;
                    s.o_2.this_(s.o1_2.break_(modifier, 16), composer);
                    // The button repeats the same check with action code 1, so it gets a separate
                    // action object from the slider.
                    boolean invalid2 = composer.class_(this.state) | composer.break_(this.callback);
                    objRememberedValue = composer.g();
                    if (invalid2 || objRememberedValue == empty) {
                        objRememberedValue = new VehicleArmAction(this.state, this.callback, 1);
                        composer.C(objRememberedValue);
                    }
                    // ThemeColors.danger is passed three times plus once through r1.n_2.try_ with
                    // 0.2f; the trailing 1794432 and 136 go to HoldToConfirmButton as given.
                    AlertComposables.HoldToConfirmButton((db.l_2) objRememberedValue, ju.o_2.d(R.string.hud_force_arm_button, composer), s.o1_2.goto_(modifier, 1.0f), 0L, r1.n_2.try_(0.2f, ThemeColors.danger), ThemeColors.danger, ThemeColors.danger, 0L, composer, 1794432, 136);
                } else {
                    composer.m();
                }
                break;
            default:
                s.r_2 columnScope2 = (s.r_2) obj;
                w0.i_2 composer2 = (w0.i_2) obj2;
                int iIntValue2 = (Integer) obj3;
                columnScope2.getClass();
                // Every kind other than 0 lands here, using the same flag test and rebuild rule
                // but action code 2 and no button.
                if (composer2.j(iIntValue2 & 1, (iIntValue2 & 17) != 16)) {
                    boolean invalid = composer2.class_(this.state) | composer2.break_(this.callback);
                    objRememberedValue = composer2.g();
                    if (invalid || objRememberedValue == w0.d_2.for_) {
                        objRememberedValue = new VehicleArmAction(this.state, this.callback, 2);
                        composer2.C(objRememberedValue);
                    }
                    AlertComposables.slideTrack(0, (db.l_2) objRememberedValue, ju.o_2.d(R.string.hud_disarm_slider, composer2), null, composer2);
                } else {
                    composer2.m();
                }
                break;
        }
        return pa.r_2.for_;
    }
}
