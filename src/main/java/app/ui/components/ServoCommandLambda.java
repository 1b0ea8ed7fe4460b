package app.ui.components;

import app.home.HomeScreenKt2;

/**
 * One class for many screens that take only a modifier (their restart lambdas). variant selects the
 * composable.
 */
public final class ServoCommandLambda implements app.coroutines.flow.BinaryFunction {
    public final int variant;
    public final k1.k_2 modifier;

    public ServoCommandLambda(k1.k_2 modifier, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // The cast and unboxing run once before the switch. A non-Integer second argument throws
        // ClassCastException whatever the variant.
        int variant = this.variant;
        w0.i_2 composer2 = (w0.i_2) composer;
        ((Integer) integer).intValue();
        // The variants follow the callers' numbering (this group came from another build: its own case 7 was
        // HomeScreenKt2.HomeScreen, whose restart builds 9). Only the variants whose callers are in the program stand
        // here; the group's other bodies wait in ServoCommandLambdaMovedCases until their screens come in.
        switch (variant) {
            case 9: {
                int changed = w0.j_2.volatile_(1);
                HomeScreenKt2.HomeScreen(this.modifier, composer2, changed);
                break;
            }
            default:
                throw new IllegalStateException("ServoCommandLambda variant " + variant);
        }
        return pa.r_2.for_;
    }
}
