/*
 * Turns one-argument callbacks into reads or writes on a single float state, with the action
 * chosen by caseIndex at construction. Every case casts target to w0.c1_2. All but case 1 store a
 * float through catch_ and return pa.r_2.for_, while case 1 reads the state and returns it packed
 * in a g3.b.
 */
package app.ui.components;

public final class ScrollbarUpdater implements app.coroutines.flow.UnaryFunction {
    /**
     * Values 0 to 7 pick a case; any other value falls to default, which acts like cases 3 and 7.
     */
    public final int caseIndex;
    public final w0.s0_2 target;

    public ScrollbarUpdater(w0.s0_2 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            case 0: {
                long packedValue = ((g3.d_2) arg).for_;
                // Takes the upper 32 bits as an int, then widens it to float; a packed value of
                // 10L << 32 | 5 stores 10.0.
                float x = (int) (packedValue >> 32);
                ((w0.c1_2) this.target).catch_(x);
                return pa.r_2.for_;
            }
            case 1: {
                // Packs the current value as the upper half, zero as the lower half
                long packed = (long) fb.l_2.abstract_(((w0.c1_2) this.target).break_()) << 32 | 0 & 0xffffffffL;
                return new g3.b(packed);
            }
            case 2: {
                float floatValue = (Float) arg;
                w0.c1_2 state = (w0.c1_2) this.target;
                // Passes the current value plus arg, together with 0.0 and 600.0, to super_ and
                // stores the result, so each call builds on the last stored value.
                state.catch_(ju.o_2.super_(state.break_() + floatValue, 0.0F, 600.0F));
                return pa.r_2.for_;
            }
            case 3: {
                float floatValue = (Float) arg;
                ((w0.c1_2) this.target).catch_(floatValue);
                return pa.r_2.for_;
            }
            case 4: {
                h2.p_2 coordinates = (h2.p_2) arg;
                float value = h2.s_2.else_(coordinates).case_;
                ((w0.c1_2) this.target).catch_(value);
                return pa.r_2.for_;
            }
            case 5: {
                h2.p_2 coordinates = (h2.p_2) arg;
                float value = h2.s_2.else_(coordinates).case_;
                ((w0.c1_2) this.target).catch_(value);
                return pa.r_2.for_;
            }
            case 6: {
                // true stores 1.0 and false stores 0.0; a null arg fails on unboxing, as do the
                // Float casts in the other cases.
                float value = ((Boolean) arg).booleanValue() ? 1.0F : 0.0F;
                ((w0.c1_2) this.target).catch_(value);
                return pa.r_2.for_;
            }
            case 7: {
                float floatValue = (Float) arg;
                ((w0.c1_2) this.target).catch_(floatValue);
                return pa.r_2.for_;
            }
            default: {
                float floatValue = (Float) arg;
                ((w0.c1_2) this.target).catch_(floatValue);
                return pa.r_2.for_;
            }
        }
    }
}
