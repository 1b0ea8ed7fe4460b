/*
 * Runs one of three small composable calls chosen by variant: a value label on a modifier, a
 * channel bar for a Float over a symmetric range, or a progress bar around captured content. The
 * two-argument constructor always yields variant 1, and the four-argument one takes the variant
 * directly.
 */
package app.ui.components;

import app.settings2.ServoScreenKt;

public final class PreviewLambda implements app.coroutines.flow.BinaryFunction {
    public final int variant;
    public final Object target;
    public final float value;

    public PreviewLambda(float value, Float current) {
        this.variant = 1;
        this.target = current;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.variant) {
            case 0: {
                k1.k_2 modifier = (k1.k_2) this.target;
                w0.i_2 composer2 = (w0.i_2) composer;
                ((Integer) integer).intValue();
                // Fixed flags from volatile_(49) are passed on, and the caller's integer is
                // unboxed and discarded.
                int changed = w0.j_2.volatile_(49);
                AlertComposables.drawValueLabel(this.value, modifier, composer2, changed);
                break;
            }
            case 1: {
                Float current = (Float) this.target;
                w0.i_2 composer2 = (w0.i_2) composer;
                int changed = (Integer) integer;
                if (composer2.j(changed & 1, (changed & 3) != 2)) {
                    float limit = this.value;
                    // value sets both ends of the range: 30 gives -30 to 30 for the current
                    // reading.
                    ServoScreenKt.channelBar(current, new jb.o_2(-limit, limit), null, null, composer2, 0, 12);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
            }
            default: {
                e1.ne content = (e1.ne) this.target;
                w0.i_2 composer2 = (w0.i_2) composer;
                ((Integer) integer).intValue();
                int changed = w0.j_2.volatile_(49);
                ServoScreenKt.progressBar(this.value, content, composer2, changed);
                break;
            }
        }
        return pa.r_2.for_;
    }

    public PreviewLambda(float f, Object obj, int i, int variant) {
        this.variant = variant;
        this.value = f;
        this.target = obj;
    }
}
