/*
 * Holds a deferred composable call with thirteen possible targets. The fields hold four untyped
 * arguments, an int and a kind. invoke picks the target by kind, casts the fields back to the
 * target's parameters and passes its own first argument as the Composer, discarding the second.
 * Several constructors hard-code kind and place their typed parameters in particular fields, so
 * each constructor and its case must agree on that layout. Kinds 0, 2, 3, 4, 7, 9, 10, 11 and
 * anything above 11 can be built only through the three constructors that take kind from the
 * caller.
 */
package app.store2;

import androidx.lifecycle.r_2;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.SuspendFunction;
import app.effects.LifecycleEffects;
import app.graphics.ImageVector;
import app.hud.MissionPlanPanel;
import app.input.InputFields;
import app.keyword.KeywordSource;
import app.lang.Unit;
import app.media2.MediaComposablesKt;
import app.modifier.Modifier2;
import app.motor.ButtonColors;
import app.motor.ButtonContext;
import app.motor.ButtonDefaults;
import app.motor.DataSource;
import app.motor.Shapes;
import app.panel.PanelComposables;
import app.panel.PanelState;
import app.ranges.ValueRangeSource;
import app.settings2.ParameterScreenKt;
import app.settings2.ServoScreenKt;
import app.settings2.SettingsScreens;
import app.ui.components.AlertComposables;
import app.ui.components.ChannelBarColors;
import app.ui.components.ControlStickLabels;
import app.ui.components.ControlStickValues;
import app.video.StreamTransport;
import app.vehicle2.MainViewModel;

import com.seldetec.drtview.mavlink.MavParameter;

import java.time.LocalDate;
import java.util.List;

// kind selects which composable call invoke forwards the stored arguments to
public final class DispatchCall implements app.coroutines.flow.BinaryFunction {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Either folded into the flags given to updateChangedFlags or, for kinds 1, 6, 8, 9 and 10,
     * passed to the target as a plain int argument.
     */
    public final int arg4;
    public final int kind;

    public DispatchCall(int arg4, int kind, Object arg0, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * The int just after arg3 is ignored; arg3 is typed as String here, matching the String cast
     * that kinds 9 and 10 apply to it.
     */
    public DispatchCall(Object arg0, Object arg1, Object arg2, String arg3, int unused, int arg4, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * The HelloReply is stored in arg0, which kind 0 uses as the call's receiver and kinds 2 and 4
     * pass as their last argument before the Composer.
     */
    public DispatchCall(Object arg1, Object arg2, Object arg3, HelloReply arg0, int arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg4 = arg4;
    }

    /**
     * Fixes kind 1; arg4 becomes the int that animateIndicator takes second, and the last
     * parameter is ignored.
     */
    public DispatchCall(ControlStickValues arg1, int arg4, ControlStickLabels arg2, ChannelBarColors arg3, HelloReply arg0, int unused) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg0 = arg0;
    }

    /**
     * Fixes kind 5 with arg4 used for the flags; the two HelloReply values go to arg0 and arg3 and
     * reach inputField as its second and fourth arguments.
     */
    public DispatchCall(KeywordSource arg1, HelloReply arg0, DataSource arg2, HelloReply arg3, int arg4) {
        this.kind = 5;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Fixes kind 6; the int becomes MediaFilterBar's first argument, and the last parameter is
     * ignored.
     */
    public DispatchCall(int arg4, SuspendFunction.UnaryFunction arg0, LocalDate arg1, SuspendFunction.NullaryFunction arg2, SuspendFunction.NullaryFunction arg3, int unused) {
        this.kind = 6;
        this.arg4 = arg4;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Fixes kind 8; the int becomes MissionItemList's second argument, and the last parameter is
     * ignored.
     */
    public DispatchCall(List arg0, int arg4, SuspendFunction.UnaryFunction arg1, SuspendFunction.UnaryFunction arg2, Modifier2 arg3, int unused) {
        this.kind = 8;
        this.arg0 = arg0;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            // The low bit is set after updateChangedFlags here, whereas most other cases set it on
            // arg4 before the call.
            case 0:
                ((HelloReply) this.arg0).renderTriple(this.arg1, this.arg2, this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4) | 1);
                return Unit.INSTANCE;
            // Kinds 1, 6 and 8 pass fixed flags values and use arg4 only as a plain argument.
            case 1:
                AlertComposables.animateIndicator((ControlStickValues) this.arg1, this.arg4, (ControlStickLabels) this.arg2, (ChannelBarColors) this.arg3, (HelloReply) this.arg0, (Composer) arg1, ComposerKt.updateChangedFlags(221185));
                return Unit.INSTANCE;
            case 2:
                PanelComposables.Panel((Modifier2) this.arg1, (PanelState) this.arg2, (SuspendFunction.UnaryFunction) this.arg3, (HelloReply) this.arg0, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            // arg0 must hold a Boolean for this cast to succeed, and arg1 is forwarded without any
            // cast.
            case 3:
                LifecycleEffects.observe((Boolean) this.arg0, this.arg1, (r_2) this.arg2, (SuspendFunction.UnaryFunction) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            case 4:
                ButtonDefaults.drawButtonWithDefaults((ButtonContext) this.arg1, (Shapes) this.arg2, (ButtonColors) this.arg3, (HelloReply) this.arg0, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            case 5:
                InputFields.inputField((KeywordSource) this.arg1, (HelloReply) this.arg0, (DataSource) this.arg2, (HelloReply) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            case 6:
                MediaComposablesKt.MediaFilterBar(this.arg4, (SuspendFunction.UnaryFunction) this.arg0, (LocalDate) this.arg1, (SuspendFunction.NullaryFunction) this.arg2, (SuspendFunction.NullaryFunction) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(27649));
                return Unit.INSTANCE;
            case 7:
                MissionPlanPanel.IconLabelRow((ImageVector) this.arg0, (String) this.arg1, (SuspendFunction.NullaryFunction) this.arg2, (Modifier2) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            case 8:
                MissionPlanPanel.MissionItemList((List) this.arg0, this.arg4, (SuspendFunction.UnaryFunction) this.arg1, (SuspendFunction.UnaryFunction) this.arg2, (Modifier2) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            // Kinds 9 and 10 pass updateChangedFlags(1) and append arg4 as a trailing int after
            // the Composer and the flags.
            case 9:
                MissionPlanPanel.ValueField((String) this.arg0, (String) this.arg1, (SuspendFunction.UnaryFunction) this.arg2, (String) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(1), this.arg4);
                return Unit.INSTANCE;
            case 10:
                ServoScreenKt.channelBar((Float) this.arg0, (ValueRangeSource) this.arg1, (List) this.arg2, (String) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(1), this.arg4);
                return Unit.INSTANCE;
            case 11:
                ParameterScreenKt.parameterItem((MavParameter) this.arg0, (MainViewModel) this.arg1, (SuspendFunction.NullaryFunction) this.arg2, (SuspendFunction.BinaryFunction) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            // Every kind above 11, and any negative kind, reaches VideoSourceEditor.
            default:
                SettingsScreens.VideoSourceEditor((StreamTransport) this.arg0, (SuspendFunction.UnaryFunction) this.arg1, (SuspendFunction.NullaryFunction) this.arg2, (SuspendFunction.NullaryFunction) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
        }
    }
}
