package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;


/**
 * Four handler bodies share this class. variant is set only by the constructor that ran (0 to 3)
 * and picks the case in invoke. Fields are filled by parameter name, not by position. Variant 2 is the home
 * guide's mock flight screen: a tap selects the part under it (StateLambda 5). Variants 0, 1 and 3 (nothing
 * constructs them) wait with their constructors in PointerInputLambdaMovedCases.
 */
public final class PointerInputLambda implements PointerInputEventHandler {
    // Selects which of the merged handler bodies invoke runs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant 2. Case 2 casts first back to db.d_2, second to List, third to i1.p_2 and fourth to
     * w0.s0_2. Any other types would throw ClassCastException there.
     */
    public PointerInputLambda(db.d_2 first, List second, i1.p_2 third, w0.s0_2 fourth) {
        variant = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope,
            kotlin.coroutines.Continuation continuation) {
        int variant = this.variant;
        Object unit = pa.r_2.for_;
        Object coroutineSingletons = va.l_2.COROUTINE_SUSPENDED;
        Object fourth = this.fourth;
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        // Each case casts the fields back to exactly the types its constructor accepted.
        switch (variant) {
            case 2:
                {
                    db.d_2 callback = (db.d_2) first;
                    List list = (List) second;
                    i1.p_2 target = (i1.p_2) third;
                    w0.s0_2 state = (w0.s0_2) fourth;
                    Object collect = o.b3_2.else_(scope, null, null,
                            new StateLambda(callback, list, target, state, 5), continuation, 7);
                    return collect == coroutineSingletons ? collect : unit;
                }
            default:
                throw new IllegalStateException("PointerInputLambda variant " + variant);
        }
    }
}
