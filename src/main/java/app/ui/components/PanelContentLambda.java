/*
 * Holds the arguments of one of four row-drawing calls and replays them when invoked with a
 * composer and a changed value. The calls are a switch with thumb, a motor bar, a servo row or a
 * toggle row, chosen by variant. Fields are shared across variants and hold different types per
 * variant, so the constructor that set variant decides how invoke casts subject, styleArg and
 * modifierArg. Each branch sets bit 0 of its stored flags, passes them through w0.j_2.volatile_,
 * forwards everything and returns pa.r_2.for_.
 */
package app.ui.components;

import app.motor.MotorSwitches;
import app.motor.ThumbState;
import app.settings2.ActuatorScreensKt;
import app.settings2.QuickSetup;
import app.vehicle2.MainViewModel;

import com.seldetec.drtview.data.ServoConfig;

public final class PanelContentLambda implements app.coroutines.flow.BinaryFunction {
    public final int variant;
    public final Object subject;
    public final boolean checked;
    public final boolean enabled;
    public final int firstInt;
    public final Object styleArg;
    public final Object modifierArg;
    public final int lastInt;

    /**
     * The caller picks variant. invoke treats 0 as SwitchWithThumb, which needs a SwitchColors
     * style, and 1 as MotorSwitches.drawBar, which needs a ThumbState style.
     */
    public PanelContentLambda(boolean checked, db.d_2 onChange, k1.k_2 modifier, boolean enabled, Object style, int flags, int defaults, int variant) {
        this.variant = variant;
        this.checked = checked;
        this.subject = onChange;
        this.modifierArg = modifier;
        this.enabled = enabled;
        this.styleArg = style;
        this.firstInt = flags;
        this.lastInt = defaults;
    }

    /**
     * Fixes variant 3, handled by invoke's default branch. action is kept in modifierArg and tag
     * in styleArg.
     */
    public PanelContentLambda(String label, boolean checked, boolean enabled, db.l_2 action, String tag, int flags, int defaults) {
        this.variant = 3;
        this.subject = label;
        this.checked = checked;
        this.enabled = enabled;
        this.modifierArg = action;
        this.styleArg = tag;
        this.firstInt = flags;
        this.lastInt = defaults;
    }

    /**
     * Fixes variant 2. Here firstInt holds the servo index and lastInt the flags, the reverse of
     * how the other constructors use these fields.
     */
    public PanelContentLambda(ServoConfig servoConfig, boolean checked, boolean enabled, int index, MainViewModel model, k1.k_2 modifier, int flags) {
        this.variant = 2;
        this.subject = servoConfig;
        this.checked = checked;
        this.enabled = enabled;
        this.firstInt = index;
        this.styleArg = model;
        this.modifierArg = modifier;
        this.lastInt = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                db.d_2 onChange = (db.d_2) this.subject;
                k1.k_2 modifier = (k1.k_2) this.modifierArg;
                SwitchColors colors = (SwitchColors) this.styleArg;
                w0.i_2 composer = (w0.i_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed = w0.j_2.volatile_(this.firstInt | 1);
                SwitchComponents.SwitchWithThumb(this.checked, onChange, modifier, this.enabled, colors, composer, changed, this.lastInt);
                return pa.r_2.for_;
            case 1:
                db.d_2 onChange2 = (db.d_2) this.subject;
                k1.k_2 modifier2 = (k1.k_2) this.modifierArg;
                ThumbState thumbState = (ThumbState) this.styleArg;
                w0.i_2 composer2 = (w0.i_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed2 = w0.j_2.volatile_(this.firstInt | 1);
                MotorSwitches.drawBar(this.checked, onChange2, modifier2, this.enabled, thumbState, composer2, changed2, this.lastInt);
                return pa.r_2.for_;
            case 2:
                ServoConfig servoConfig = (ServoConfig) this.subject;
                MainViewModel model = (MainViewModel) this.styleArg;
                k1.k_2 modifier3 = (k1.k_2) this.modifierArg;
                w0.i_2 composer3 = (w0.i_2) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 goes on lastInt in this branch because variant 2 keeps its flags there.
                int changed3 = w0.j_2.volatile_(this.lastInt | 1);
                ActuatorScreensKt.servoRow(servoConfig, this.checked, this.enabled, this.firstInt, model, modifier3, composer3, changed3);
                return pa.r_2.for_;
            // Handles variant 3 and any variant outside 0 to 2.
            default:
                String label = (String) this.subject;
                db.l_2 action = (db.l_2) this.modifierArg;
                String tag = (String) this.styleArg;
                w0.i_2 composer4 = (w0.i_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed4 = w0.j_2.volatile_(this.firstInt | 1);
                QuickSetup.drawToggleRow(label, this.checked, this.enabled, action, tag, composer4, changed4, this.lastInt);
                return pa.r_2.for_;
        }
    }
}
