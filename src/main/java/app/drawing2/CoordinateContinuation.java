/*
 * Resumption frame for TransformUtil.transformAnimated, whose locals are kept in these fields
 * across a suspension. invokeSuspend stores the result and sets the top bit of step to mark a
 * resumed call. It then re-enters transformAnimated with placeholder arguments and this frame.
 */
package app.drawing2;

import k.AnimationConfig;

import kotlin.coroutines.Continuation;

import app.tiles.Simulation;

import app.coroutines.base.SuspendLambda3;

public final class CoordinateContinuation extends SuspendLambda3 {
    public double anchorX;
    public double anchorY;
    public double normalized;
    public long delayMs;
    public int spilledInt;
    public AnimationConfig domainEvent;
    public Simulation job;
    public Object outcome;
    public int step;

    public CoordinateContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        outcome = result;
        step |= 0x80000000;
        return TransformUtil.transformAnimated(null, 0d, 0d, 0d, null, 0L, this);
    }
}
