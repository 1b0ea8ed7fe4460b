/*
 * Three-argument callback that creates a fresh instance holding the state and the packed offset,
 * then runs its body at once. The body turns the offset into one float along the drag axis,
 * subtracts state.import_.break_() and passes the result to state.native_.catch_.
 */
package t0;

public final class r4_2 extends wa.a_2 implements app.coroutines.flow.TernaryFunction {
    public long goto_;
    public final u4_2 this_;

    public r4_2(u4_2 state, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this_ = state;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        o.q1_2 scope = (o.q1_2) o1;
        long offset = ((q1.o_2) o2).for_;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o3;
        r4_2 lambda = new r4_2(this_, continuation);
        // The offset must be stored before invokeSuspend runs, because the body reads it from
        // goto_.
        lambda.goto_ = offset;
        Object unit = pa.r_2.for_;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        // pa.l_2.else_ is applied to the incoming value before any state is read.
        pa.l_2.else_(o1);
        long offset = this.goto_;
        u4_2 state = this.this_;
        // Coordinate along the drag axis, mirrored for the reversed horizontal case.
        float delta = (state.super_ == o.p1_2.Vertical ? Float.intBitsToFloat((int) (offset & 0xffffffffL))
                : state.class_ ? state.break_.break_() - Float.intBitsToFloat((int) (offset >> 32))
                : Float.intBitsToFloat((int) (offset >> 32))) - state.import_.break_();
        // For example, a horizontal, reversed state whose break_.break_() is 300 turns an x of 100
        // into 200, minus state.import_.break_().
        state.native_.catch_(delta);
        return pa.r_2.for_;
    }
}
