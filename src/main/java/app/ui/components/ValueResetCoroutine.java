/*
 * Runs a short coroutine body that writes to a captured w0.v0_2: kind 0 stores TRUE, kind 1 stores
 * FALSE and any other kind stores null. create copies the holder and kind into a new instance
 * bound to the given continuation. invoke builds that instance, runs its body once with Unit and
 * returns Unit; none of the bodies contains a suspension point.
 */
package app.ui.components;

import app.map.SettingsScreen;
import app.settings2.ActuatorScreensKt;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValueResetCoroutine extends SuspendLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ int kind;
    public final /* synthetic */ w0.v0_2 $onDismiss;

    public ValueResetCoroutine(w0.v0_2 onDismiss, Continuation continuation, int kind) {
        // Arity 2 matches the two-argument invoke.
        super(2, continuation);
        this.kind = kind;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        // p1 is ignored; each case keeps this instance's kind, so the branches differ only in the
        // constant passed.
        switch (this.kind) {
        case 0: {
            return (Continuation)new ValueResetCoroutine(this.$onDismiss, p2, 0);
        }
        case 1: {
            return (Continuation)new ValueResetCoroutine(this.$onDismiss, p2, 1);
        }
        default: {
            return (Continuation)new ValueResetCoroutine(this.$onDismiss, p2, 2);
        }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
        case 0: {
            final ValueResetCoroutine valueResetCoroutine = (ValueResetCoroutine)this.create(p1, (Continuation)p2);
            final Unit instance = Unit.INSTANCE;
            // The return value is not checked, since every invokeSuspend branch returns Unit
            // directly.
            valueResetCoroutine.invokeSuspend(instance);
            return instance;
        }
        case 1: {
            final ValueResetCoroutine valueResetCoroutine2 = (ValueResetCoroutine)this.create(p1, (Continuation)p2);
            final Unit instance2 = Unit.INSTANCE;
            valueResetCoroutine2.invokeSuspend(instance2);
            return instance2;
        }
        default: {
            final ValueResetCoroutine valueResetCoroutine3 = (ValueResetCoroutine)this.create(p1, (Continuation)p2);
            final Unit instance3 = Unit.INSTANCE;
            valueResetCoroutine3.invokeSuspend(instance3);
            return instance3;
        }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        switch (this.kind) {
        case 0: {
            // Rethrows if the incoming result is a failure, before the holder is written.
            ResultKt.throwOnFailure(o);
            this.$onDismiss.setValue((Object)Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 1: {
            ResultKt.throwOnFailure(o);
            final Set topLevelTabs = SettingsScreen.topLevelTabs;
            // Kind 1 clears the flag that kind 0 sets, so the two kinds must not be swapped.
            this.$onDismiss.setValue((Object)Boolean.FALSE);
            return Unit.INSTANCE;
        }
        default: {
            ResultKt.throwOnFailure(o);
            final float panelWidth = ActuatorScreensKt.panelWidth;
            // The default kind writes null, a third state distinct from both TRUE and FALSE.
            this.$onDismiss.setValue((Object)null);
            return Unit.INSTANCE;
        }
        }
    }
}
