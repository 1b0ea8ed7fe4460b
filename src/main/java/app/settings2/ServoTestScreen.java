/*
 * Lays out the servo test controls inside a box. First comes a position value and a gauge, both
 * reading positionState and writing it through remembered callbacks. Then come a move button and
 * buttons for the sweep and stop commands. Last comes either a note for config.stabAlways or
 * stabilize on/off buttons. Each control gets a boolean from ServoScreenKt.shouldShowBadge
 * computed from enabled, config, stabilizeState and the control's command. The click handlers live
 * in the composer's remembered slots and are rebuilt only when servoState, scope, the view model
 * or the command changes.
 */
package app.settings2;

import app.collections.Lists;
import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.MutableState;
import app.core.Pair2;
import app.core.Unit;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.map.DeferredAction;
import app.motor.ActionCallback;
import app.ranges.ClosedFloatRange;
import app.resources.StringResources;
import app.servo.ServoCommand;
import app.servo.ServoState;
import app.servo.TestState;
import app.text2.Helpers;
import app.ui.components.AlertComposables;
import app.vehicle2.MainViewModel;
import com.seldetec.drtview.R;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import ui.layout.BoxScope;
import ui.layout.Holder;
import ui.layout.LayoutModifiers;
import ui.layout.ModifierChain;
import ui.layout.SizeModifiers;
import ui.modifier.Modifier2Impl;
import ui.modifier.ModifierFactory;

public final class ServoTestScreen implements TernaryFunction {
    public final ServoState servoState;
    public final CoroutineScope scope;
    public final MainViewModel actions;
    public final TestState config;
    /**
     * Holds the current position as a Number; the percent field and the gauge both read it through
     * intValue.
     */
    public final MutableState positionState;
    public final boolean enabled;
    /**
     * Read through shouldShowBadge for every control and handed to each click action.
     */
    public final MutableState stabilizeState;

    public ServoTestScreen(
            ServoState servoState,
            CoroutineScope scope,
            MainViewModel actions,
            TestState config,
            MutableState positionState,
            boolean enabled,
            MutableState stabilizeState
    ) {
        this.servoState = servoState;
        this.scope = scope;
        this.actions = actions;
        this.config = config;
        this.positionState = positionState;
        this.enabled = enabled;
        this.stabilizeState = stabilizeState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        BoxScope boxScope = (BoxScope) o;
        Composer composer = (Composer) o1;
        int i = (Integer) o2;
        // Throws NullPointerException if the box scope is null; the call has no other effect.
        boxScope.getClass();
        // When the caller's mask has neither bit of 6 set, the scope's change state is worked out
        // here: i = 0 becomes 4 if composer.changed reports the scope changed, and 2 otherwise.
        if ((i & 6) == 0) {
            i |= composer.changed(boxScope) ? 4 : 2;
        }
        // If shouldExecute is false, skipToGroupEnd runs and none of the controls are emitted.
        if (!composer.shouldExecute(i & 1, (i & 19) != 18)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // One Holder instance is shared by every button below as the same layout argument.
        Holder modifier3 = new Holder(14, 10, 14, 10);
        ServoScreenKt.captionText(StringResources.getString(R.string.drtservo_servo_test_position, composer), new ModifierChain(), composer, 0);
        MutableState mutableState = positionState;
        int iIntValue = ((Number) mutableState.getValue()).intValue();
        boolean flShouldShowBadge = ServoScreenKt.shouldShowBadge(enabled, config, stabilizeState, ServoCommand.POSITION);
        ModifierChain modifier = new ModifierChain();
        // Created on the first pass, when the slot holds the Empty marker, and reused afterward
        // with no change check, since it captures only positionState.
        Object objRememberedValue = composer.rememberedValue();
        EmptyMarker empty = Empty.INSTANCE;
        if (objRememberedValue == empty) {
            objRememberedValue = new ActionCallback(mutableState, 15);
            composer.updateRememberedValue(objRememberedValue);
        }
        UnaryFunction unaryFunction = (UnaryFunction) objRememberedValue;
        TestState testState = config;
        MutableState mutableState2 = stabilizeState;
        boolean flEnabled = enabled;
        ServoCommand servoCommand = ServoCommand.POSITION;
        ServoScreenKt.percentParam(iIntValue, 3072, unaryFunction, modifier, composer, flShouldShowBadge);
        // The same int position is widened to float for the gauge, whose range is fixed at 0 to
        // 100; for example, a position of 50 is shown as 50.0f.
        float fIntValue = ((Number) mutableState.getValue()).intValue();
        ClosedFloatRange closedFloatRangeRangeTo = new ClosedFloatRange(0.0f, 100.0f);
        boolean flShouldShowBadge2 = ServoScreenKt.shouldShowBadge(flEnabled, testState, mutableState2, servoCommand);
        ModifierFactory modifierFactory = ModifierFactory.INSTANCE;
        Modifier2Impl modifierSize = SizeModifiers.size(modifierFactory, 120);
        ModifierChain modifier2 = new ModifierChain();
        Object objRememberedValue2 = composer.rememberedValue();
        if (objRememberedValue2 == empty) {
            // A second remembered callback on positionState, separate from the one given to the
            // percent field.
            objRememberedValue2 = new ActionCallback(mutableState, 16);
            composer.updateRememberedValue(objRememberedValue2);
        }
        AlertComposables.Gauge(fIntValue, (UnaryFunction) objRememberedValue2, modifierSize.then(modifier2), closedFloatRangeRangeTo, 0, flShouldShowBadge2, null, composer, 48, 80);
        String string = StringResources.getString(R.string.drtservo_servo_test_move, composer);
        boolean flShouldShowBadge3 = ServoScreenKt.shouldShowBadge(flEnabled, testState, mutableState2, servoCommand);
        ServoState servoState = this.servoState;
        // Each captured object is checked with changedInstance, and the results are ORed, so a new
        // servoState, scope or view model rebuilds the DeferredAction.
        boolean z = composer.changedInstance(servoState);
        CoroutineScope coroutineScope = this.scope;
        boolean z2 = z | composer.changedInstance(coroutineScope);
        MainViewModel mainViewModel = this.actions;
        boolean z3 = z2 | composer.changedInstance(mainViewModel);
        Object objRememberedValue3 = composer.rememberedValue();
        if (z3 || objRememberedValue3 == empty) {
            // The move action receives both MutableState objects themselves rather than their
            // current values.
            DeferredAction deferredAction = new DeferredAction(servoState, coroutineScope, mutableState2, mutableState, mainViewModel);
            composer.updateRememberedValue(deferredAction);
            objRememberedValue3 = deferredAction;
        }
        AlertComposables.Button((NullaryFunction) objRememberedValue3, string, null, flShouldShowBadge3, false, false, null, 0.0f, modifier3, composer, 100663296, 244);
        ServoScreenKt.captionText(Helpers.computeSubstitution(modifierFactory, 10, composer, R.string.drtservo_servo_test_sweep, composer), new ModifierChain(), composer, 0);
        // Opened here and closed by the endGroup call after the loop; the two calls must stay
        // paired.
        composer.startReplaceGroup(1330206196);
        // Three commands in fixed order, SWEEP1, SWEEP2 and then STOP, each paired with its label
        // resource id.
        Pair2[] pairArr = {new Pair2(ServoCommand.SWEEP1, R.string.drtservo_cmd_sweep1), new Pair2(ServoCommand.SWEEP2, R.string.drtservo_cmd_sweep2), new Pair2(ServoCommand.STOP, R.string.drtservo_servo_test_stop)};
        for (Pair2 pair : (List<Pair2>) Lists.toList(pairArr)) {
            ServoCommand servoCommand2 = (ServoCommand) pair.first;
            String string2 = StringResources.getString(((Number) pair.second).intValue(), composer);
            boolean flShouldShowBadge4 = ServoScreenKt.shouldShowBadge(flEnabled, testState, mutableState2, servoCommand2);
            // Unlike the move button, the check also includes the command's ordinal, so each
            // button's ScopeLaunchAction is tied to its own command.
            boolean z4 = composer.changedInstance(servoState) | composer.changedInstance(coroutineScope) | composer.changedInstance(mainViewModel) | composer.changed(servoCommand2.ordinal());
            Object objRememberedValue4 = composer.rememberedValue();
            if (z4 || objRememberedValue4 == empty) {
                // Kind 0 serves the sweep and stop commands; the stabilize buttons below use kind
                // 1.
                objRememberedValue4 = new ScopeLaunchAction(servoCommand2, servoState, coroutineScope, mutableState2, mutableState, mainViewModel, 0);
                composer.updateRememberedValue(objRememberedValue4);
            }
            AlertComposables.Button((NullaryFunction) objRememberedValue4, string2, null, flShouldShowBadge4, false, false, null, 0.0f, modifier3, composer, 100663296, 244);
        }
        composer.endGroup(false);
        LayoutModifiers.apply(SizeModifiers.size(modifierFactory, 10), composer);
        ServoScreenKt.captionText(StringResources.getString(R.string.drtservo_servo_test_stab, composer), new ModifierChain(), composer, 0);
        // With stabAlways set, a fixed note is shown in its own group and the method returns
        // before the stabilize buttons, so no kind 1 ScopeLaunchAction is built.
        if (testState.stabAlways) {
            // Each branch opens its own replace group with a distinct key, so the two layouts sit
            // in separate groups.
            composer.startReplaceGroup(-1712851408);
            ServoScreenKt.labelText(StringResources.getString(R.string.drtservo_stab_always_now, composer), 0L, new ModifierChain(), composer, 0, 2);
            composer.endGroup(false);
            return Unit.INSTANCE;
        }
        composer.startReplaceGroup(-1712696718);
        // Two commands, STAB_ON and then STAB_OFF, built and remembered the same way as the sweep
        // buttons.
        Pair2[] pairArr2 = {new Pair2(ServoCommand.STAB_ON, R.string.drtservo_cmd_stab_on), new Pair2(ServoCommand.STAB_OFF, R.string.drtservo_cmd_stab_off)};
        for (Pair2 pair2 : (List<Pair2>) Lists.toList(pairArr2)) {
            ServoCommand servoCommand3 = (ServoCommand) pair2.first;
            String string3 = StringResources.getString(((Number) pair2.second).intValue(), composer);
            boolean flShouldShowBadge5 = ServoScreenKt.shouldShowBadge(flEnabled, testState, mutableState2, servoCommand3);
            boolean z5 = composer.changedInstance(servoState) | composer.changedInstance(coroutineScope) | composer.changedInstance(mainViewModel) | composer.changed(servoCommand3.ordinal());
            Object objRememberedValue5 = composer.rememberedValue();
            if (z5 || objRememberedValue5 == empty) {
                objRememberedValue5 = new ScopeLaunchAction(servoCommand3, servoState, coroutineScope, mutableState2, mutableState, mainViewModel, 1);
                composer.updateRememberedValue(objRememberedValue5);
            }
            AlertComposables.Button((NullaryFunction) objRememberedValue5, string3, null, flShouldShowBadge5, false, false, null, 0.0f, modifier3, composer, 100663296, 244);
        }
        // Closes the group opened for the stabilize buttons.
        composer.endGroup(false);
        return Unit.INSTANCE;
    }
}
