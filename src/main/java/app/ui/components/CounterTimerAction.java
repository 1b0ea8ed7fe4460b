/*
 * Wraps one fixed call to ScrollbarKt.ScrollbarAutoHide as a two-argument function: the
 * constructor stores the arguments, and each invoke replays them with the caller's first argument.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CounterTimerAction implements app.coroutines.flow.BinaryFunction {

    public final u.q_2 source;

    public final k1.k_2 target;

    public final long startTime;

    public final long duration;


    /**
     * The trailing int is neither stored nor read.
     */
    public CounterTimerAction(u.q_2 source, k1.k_2 target, long startTime, long duration, int unused) {
        this.source = source;
        this.target = target;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a w0.i_2, and the second must be a non-null Integer, although
        // its value is never used.
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        int memoizedTimerBase = w0.j_2.volatile_(1);
        ScrollbarKt.ScrollbarAutoHide(this.source, this.target, this.startTime, this.duration, composer, memoizedTimerBase);
        return Unit.INSTANCE;
    }
}
