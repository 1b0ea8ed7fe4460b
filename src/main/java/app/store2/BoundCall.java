/*
 * Wraps one composable call and its arguments in a two-argument function object, so the call can
 * be made later with a Composer supplied at that point. A constructor stores up to four object
 * arguments, one int, an owner and a kind. invoke switches on kind, casts the stored fields back
 * to the target's parameter types, and calls the target with its own first argument as the
 * Composer. It ignores its second argument and returns Unit. Each constructor decides which field
 * holds which value, and invoke's matching case must read them back from the same fields.
 */
package app.store2;

import app.animation.AnimateCalls;
import app.animation.AnimationState;
import app.animation.CollectSuspendAction;
import app.animation.Easing;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.SuspendFunction;
import app.home.SettingsScreensKt;
import app.lang.Unit;
import app.modifier.Modifier2;
import app.motor.ButtonColors;
import app.motor.ButtonContext;
import app.motor.ButtonDefaults;
import app.motor.ButtonElevation;
import app.motor.Shapes;
import app.playback.PlaybackController;
import app.settings2.ConnectionSettingsKt;
import app.settings2.ParameterScreenKt;
import app.settings2.ServoScreenKt;
import app.vehicle2.MainViewModel;

import com.seldetec.drtview.mavlink.link.core.LinkConfiguration;

import java.util.Set;

import ui.layout.LayoutMeasurable;
import ui.layout.LayoutMeasure;
import ui.layout.LayoutModifiers;
import ui.layout.LayoutState;

// kind selects which composable call invoke forwards the stored arguments to
public final class BoundCall implements app.coroutines.flow.BinaryFunction {
    /**
     * Object arguments are stored untyped and cast back in invoke, so a value of the wrong type
     * stored here fails only there, with a ClassCastException.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * In most cases this int goes through updateChangedFlags; in case 5 it is handed to the target
     * as a plain argument.
     */
    public final int arg4;
    /**
     * The receiver or leading argument of the call; the type it is cast to depends on kind.
     */
    public final Object owner;
    public final int kind;

    /**
     * Always kind 5; the final int parameter is ignored, and arg4 later becomes sliderParam's
     * fifth argument.
     */
    public BoundCall(PlaybackController arg0, String arg1, String arg2, int[] arg3, int arg4, HelloReply owner, int unused) {
        this.kind = 5;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.owner = owner;
    }

    public BoundCall(Object arg0, Object arg1, Object arg2, Object arg3, HelloReply owner, int arg4, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.owner = owner;
        this.arg4 = arg4;
    }

    public BoundCall(Object owner, Object arg0, Object arg1, Object arg2, Object arg3, int arg4, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Fixes kind 1 and stores arguments out of parameter order: the action becomes owner, the
     * AnimationState goes to arg2, the two plain objects go to arg0 and arg1, and the Easing goes
     * to arg3; case 1 reads them back with the same mapping.
     */
    public BoundCall(CollectSuspendAction arg0, AnimationState arg1, Object arg2, Object arg3, Easing arg4, int arg5) {
        this.kind = 1;
        this.owner = arg0;
        this.arg2 = arg1;
        this.arg0 = arg2;
        this.arg1 = arg3;
        this.arg3 = arg4;
        this.arg4 = arg5;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            // Here the low bit is set on the result of updateChangedFlags, while the other cases
            // set it on arg4 before the call.
            case 0:
                ((HelloReply) this.owner).render((Object) this.arg0, (Object) this.arg1, (Object) this.arg2, (Object) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4) | 1);
                return Unit.INSTANCE;
            case 1:
                AnimateCalls.animate((CollectSuspendAction) this.owner, (AnimationState) this.arg2, (Object) this.arg0, (Object) this.arg1, (Easing) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            case 2:
                LayoutModifiers.apply((Modifier2) this.arg0, (LayoutMeasure) this.arg1, (LayoutMeasurable) this.arg2, (LayoutState) this.arg3, (HelloReply) this.owner, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            case 3:
                ButtonDefaults.drawButton((ButtonContext) this.arg0, (ButtonElevation) this.arg1, (Shapes) this.arg2, (ButtonColors) this.arg3, (HelloReply) this.owner, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            case 4:
                SettingsScreensKt.infoSection((String) this.owner, (SuspendFunction.BinaryFunction) this.arg0, (SuspendFunction.NullaryFunction) this.arg1, (SuspendFunction.NullaryFunction) this.arg2, (SuspendFunction.NullaryFunction) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            // Passes a fixed flags value instead of deriving it from arg4, which goes to
            // sliderParam as an ordinary argument.
            case 5:
                ServoScreenKt.sliderParam((PlaybackController) this.arg0, (String) this.arg1, (String) this.arg2, (int[]) this.arg3, this.arg4, (HelloReply) this.owner, (Composer) arg1, ComposerKt.updateChangedFlags(196657));
                return Unit.INSTANCE;
            case 6:
                ConnectionSettingsKt.profileEditor((LinkConfiguration) this.owner, (SuspendFunction.UnaryFunction) this.arg0, (SuspendFunction.NullaryFunction) this.arg1, (SuspendFunction.NullaryFunction) this.arg2, (Set) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
            // Any kind outside 0 to 6 reaches parameterScreen, so a kind meant for another target
            // fails here with a cast error instead of being rejected.
            default:
                ParameterScreenKt.parameterScreen((MainViewModel) this.owner, (SuspendFunction.UnaryFunction) this.arg0, (SuspendFunction.NullaryFunction) this.arg1, (SuspendFunction.NullaryFunction) this.arg2, (SuspendFunction.BinaryFunction) this.arg3, (Composer) arg1, ComposerKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
        }
    }

}
