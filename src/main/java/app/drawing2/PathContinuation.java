/*
 * Resumption frame for TransformUtil.transformSuspend, whose locals are kept in these fields.
 * invokeSuspend saves the result and sets the top bit of step. It then re-enters transformSuspend
 * with placeholder arguments and this frame.
 */
package app.drawing2;

import kotlin.coroutines.Continuation;

import app.tiles.Simulation;

import app.coroutines.base.SuspendLambda3;

public final class PathContinuation extends SuspendLambda3 {
    public double anchorY;
    public double xPos;
    public long hintMs;
    public Simulation scope;
    public Object outcome;
    public int step;

    public PathContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        outcome = result;
        step |= 0x80000000;
        return TransformUtil.transformSuspend(null, 0d, 0d, 0L, this);
    }
}
