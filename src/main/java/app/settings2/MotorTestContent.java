/*
 * Draws the motor test controls: a row holding a start/stop toggle button and a hold section,
 * followed by a separate stop-everything button. The $onClientDetected flag chooses the toggle's
 * label and which flag enables it: true shows the stop label, false the start label. Each click
 * handler is remembered in the composer and rebuilt only when a value in its change check differs.
 */
package app.settings2;

import com.seldetec.drtview.R;

import actions.StopAllLambda;
import app.ui.components.AlertComposables;
import app.playback.PlayerUtils;
import app.ui.MultiStepLambda2;
import app.vehicle2.MainViewModel;

public final class MotorTestContent implements app.coroutines.flow.TernaryFunction {
    public final db.d_2 $onInputClose;
    public final db.d_2 $onClientClose;
    public final MainViewModel $onClientOpen;
    public final boolean $onClientDetected;
    public final w0.v0_2 $onClientHello;
    public final w0.v0_2 $onReceiveSuccess;
    public final db.d_2 $onReceiveFailure;
    public final w0.v0_2 $onProtocolChunk;
    public final w0.v0_2 $button;
    public final w0.v0_2 $addr;
    public final boolean $onInputResolved;
    public final boolean $allowedStages;
    public final db.l_2 $action$delegate;
    public final w0.v0_2 $label$delegate;

    public MotorTestContent(db.d_2 onInputClose, db.d_2 onClientClose, MainViewModel onClientOpen, boolean onClientDetected,
                            w0.v0_2 onClientHello, w0.v0_2 onReceiveSuccess, db.d_2 onReceiveFailure,
                            w0.v0_2 onProtocolChunk, w0.v0_2 button, w0.v0_2 addr, boolean onInputResolved,
                            boolean allowedStages, db.l_2 actionDelegate, w0.v0_2 labelDelegate) {
        this.$onInputClose = onInputClose;
        this.$onClientClose = onClientClose;
        this.$onClientOpen = onClientOpen;
        this.$onClientDetected = onClientDetected;
        this.$onClientHello = onClientHello;
        this.$onReceiveSuccess = onReceiveSuccess;
        this.$onReceiveFailure = onReceiveFailure;
        this.$onProtocolChunk = onProtocolChunk;
        this.$button = button;
        this.$addr = addr;
        this.$onInputResolved = onInputResolved;
        this.$allowedStages = allowedStages;
        this.$action$delegate = actionDelegate;
        this.$label$delegate = labelDelegate;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        s.j0_2 scope = (s.j0_2) p0;
        w0.i_2 composer = (w0.i_2) p1;
        // When the mask-6 bits are clear, the scope's own change check sets them before the skip
        // test: 4 if the scope changed, 2 if not.
        int it = (Integer) p2;
        if ((it & 6) == 0) {
            it = it | (composer.break_(scope) ? 4 : 2);
        }
        // j decides from the low bit and the 0x13 mask whether to draw. When it returns false,
        // only m() runs.
        if (composer.j(it & 1, (it & 0x13) != 18)) {
            k1.a_2 alignment = k1.v_2.import_;

            s.w1_2 row = new s.w1_2();

            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(8), alignment, composer, 54);
            int compositionId = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 composerResult = k1.l_2.try_(row, composer);

            j2.ba_2 factory = j2.ja_2.new_;

            // Row node order: start, create with the factory when h_3 is set or reuse otherwise,
            // then set policy, local map, composition id and modifier. public_(true) further down
            // closes the row after the toggle and the hold section.
            composer.w();
            if (composer.h_3) {
                composer.super_(factory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);

            w0.j_2.import_(composer, compositionId, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, composerResult, composer);

            // The boolean is checked with catch_, the view model with class_, and the other
            // captured values with break_. Every value the toggle captures appears in this chain,
            // so a change to any one of them rebuilds it.
            boolean boolValue2 = this.$onClientDetected;
            boolean changedValue = composer.catch_(boolValue2);
            boolean sideEffectResult = changedValue | composer.break_($onClientClose);
            boolean changedValue2 = sideEffectResult | composer.break_($onInputClose);
            boolean changedValue4 = changedValue2 | composer.class_($onClientOpen);
            boolean changedValue6 = changedValue4 | composer.break_($onClientHello);
            boolean changedValue7 = changedValue6 | composer.break_($onReceiveSuccess);
            boolean changedValue8 = changedValue7 | composer.break_($onReceiveFailure);
            boolean changedValue10 = changedValue8 | composer.break_($onProtocolChunk);
            boolean changedValue11 = changedValue10 | composer.break_($button);
            boolean changedValue12 = changedValue11 | composer.break_($addr);
            Object rememberedValue = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if ((changedValue12) || rememberedValue == empty) {
                rememberedValue = new ToggleLambda(boolValue2, this.$onClientClose, this.$onInputClose, this.$onClientOpen, this.$onReceiveFailure, this.$onClientHello, this.$onReceiveSuccess, this.$onProtocolChunk, this.$button, this.$addr);
                composer.C(rememberedValue);
            }
            db.l_2 onToggle = (db.l_2) rememberedValue;

            // A true flag gives the stop label with key 1903088379; false gives the start label
            // with 1903091260. For example, a false flag shows motor_test_start, and the button
            // then takes its enabled state from $allowedStages.
            String actionLabel = boolValue2 ? PlayerUtils.setIntAndFormat(composer, 1903088379, R.string.motor_test_stop, composer, false) : PlayerUtils.setIntAndFormat(composer, 1903091260, R.string.motor_test_start, composer, false);
            db.l_2 onClick = onToggle;
            String label = actionLabel;
            // While the flag is true, the button follows $onInputResolved; otherwise it follows
            // $allowedStages.
            boolean enabled = boolValue2 ? this.$onInputResolved : $allowedStages;

            AlertComposables.Button(onClick, label, null, enabled, false, boolValue2, null, 0.0f, null, composer, 0, 468);

            // $label$delegate must hold a Boolean. It sets the hold section's visibility and is
            // also captured by both the step lambda and the stop-all lambda.
            boolean visible = (Boolean) $label$delegate.getValue();
            boolean enabledValue;
            // The hold section is enabled only when both $onInputResolved and the flag are true.
            if ($onInputResolved && boolValue2) {
                enabledValue = true;
            } else {
                enabledValue = false;
            }
            boolean changedValue13 = composer.break_($action$delegate);
            boolean sideEffectResult2 = changedValue13 | composer.class_($onClientOpen);
            Object rememberedValue2 = composer.g();
            if (sideEffectResult2 || rememberedValue2 == empty) {
                // The constant 23 is passed as is. The lambda is rebuilt only when the action
                // delegate or the view model changes.
                rememberedValue2 = new MultiStepLambda2(this.$action$delegate, this.$onClientOpen, this.$label$delegate, 23);
                composer.C(rememberedValue2);
            }
            ActuatorScreensKt.holdSection(visible, enabledValue, (db.d_2) rememberedValue2, composer, 0);

            // Closes the row, so the stop-everything button below is drawn after it, not inside
            // it.
            composer.public_(true);

            String stopAllLabel = ju.o_2.d(R.string.actuator_stop_everything, composer);
            s.w1_2 buttonScope = new s.w1_2();

            boolean changedValue14 = composer.break_($onInputClose);
            boolean sideEffectResult3 = changedValue14 | composer.break_($onClientClose);
            boolean changedValue15 = sideEffectResult3 | composer.class_($onClientOpen);
            Object rememberedValue3 = composer.g();
            if (changedValue15 || rememberedValue3 == empty) {
                rememberedValue3 = new StopAllLambda(this.$onInputClose, this.$onClientClose, this.$onClientOpen, this.$label$delegate, 5);
                composer.C(rememberedValue3);
            }
            db.l_2 onClick2 = (db.l_2) rememberedValue3;
            boolean enabled2 = false;
            String label2 = stopAllLabel;
            boolean value3Value = true;
            AlertComposables.Button(onClick2, label2, buttonScope, enabled2, false, value3Value, null, 0.0f, null, composer, 196608, 472);
        } else {
            composer.m();
        }

        return pa.r_2.for_;
    }
}
