/*
 * Coroutine body that calls ActuatorScreensKt.cancelAssignment with the view model, four states
 * and the w0.t0_2 value, then sets five states to null and stateH to false. create copies every
 * capture into a new instance with the given continuation. invoke builds that copy and runs its
 * body at once. The body makes no suspending call, so the whole reset finishes inside the invoke
 * call.
 */
package app.settings2;

import app.vehicle2.MainViewModel;

import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that cancels the current assignment and clears the related
 *  states. */
public final class ResetStatesSuspendLambda extends wa.a_2 implements app.coroutines.flow.BinaryFunction {

    public final w0.v0_2 stateH;
    public final MainViewModel flow;
    public final w0.v0_2 stateB;
    public final w0.v0_2 stateD;
    public final w0.t0_2 reset;
    public final w0.v0_2 stateG;
    public final w0.v0_2 stateC;
    public final w0.v0_2 stateA;
    public final w0.v0_2 stateE;
    public final w0.v0_2 stateF;

    public ResetStatesSuspendLambda(MainViewModel t1, w0.v0_2 stateA, w0.v0_2 stateB, w0.v0_2 stateC, w0.v0_2 stateD, w0.t0_2 reset, w0.v0_2 stateE, w0.v0_2 stateF, w0.v0_2 stateG, w0.v0_2 stateH, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.flow = t1;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.reset = reset;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResetStatesSuspendLambda(this.flow, this.stateA, this.stateB, this.stateC, this.stateD, this.reset, this.stateE, this.stateF, this.stateG, this.stateH, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope and obj2 a Continuation. create ignores the scope, so the
        // copy keeps only the continuation.
        ResetStatesSuspendLambda lambda = (ResetStatesSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = pa.r_2.for_;
        // The return value of invokeSuspend is discarded, and invoke returns pa.r_2.for_
        // regardless.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result passes through pa.l_2.else_ before any state is touched.
        pa.l_2.else_(obj);
        ActuatorScreensKt.cancelAssignment(this.flow, this.stateA, this.stateB, this.stateC, this.stateD, this.reset);
        // stateC and stateD go to cancelAssignment too but are set to null afterwards, so they end
        // null whatever that call leaves in them. stateA and stateB are left to cancelAssignment
        // alone.
        this.stateE.setValue(null);
        this.stateF.setValue(null);
        this.stateG.setValue(null);
        this.stateC.setValue(null);
        this.stateD.setValue(null);
        this.stateH.setValue(Boolean.FALSE);
        return pa.r_2.for_;
    }
}
