/*
 * Calls one of two ChartRenderer functions with a composer. Kind 0 draws the background with a
 * modifier, and kind 1 draws the label track with a String. Both use the same NavSourceSide,
 * NavHoldIndicatorColors and two floats.
 */
package app.ui.components;

import app.telemetry2.NavSourceSide;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ServoStageLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ int kind;
    public final /* synthetic */ NavSourceSide $trackState;
    public final /* synthetic */ NavHoldIndicatorColors $scale;
    public final /* synthetic */ float $startX;
    public final /* synthetic */ float $endX;
    /**
     * Holds a k1.k_2 for kind 0 and a String for kind 1; the constructor used fixes both the kind
     * and the type, and invoke casts by kind.
     */
    public final /* synthetic */ Object $target;
    public final /* synthetic */ int $$changed;

    /**
     * Gives kind 0; the argument order matches drawBackground's, with the modifier last.
     */
    public ServoStageLambda(NavSourceSide navSourceSide, NavHoldIndicatorColors navHoldIndicatorColors, float n, float n2, k1.k_2 modifier, int n3) {
        this.kind = 0;
        this.$trackState = navSourceSide;
        this.$scale = navHoldIndicatorColors;
        this.$startX = n;
        this.$endX = n2;
        this.$target = modifier;
        this.$$changed = n3;
    }

    /**
     * Gives kind 1; the label comes first, as in drawLabelTrack.
     */
    public ServoStageLambda(String target, NavSourceSide trackState, NavHoldIndicatorColors scale, float startX, float endX, int changed) {
        this.kind = 1;
        this.$target = target;
        this.$trackState = trackState;
        this.$scale = scale;
        this.$startX = startX;
        this.$endX = endX;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
        case 0: {
            final k1.k_2 j = (k1.k_2)this.$target;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            // Both branches set bit 0 of the stored word, so 4 becomes 5.
            final int $$changed = w0.j_2.volatile_(this.$$changed | 0x1);
            ChartRenderer.drawBackground(this.$trackState, this.$scale, this.$startX, this.$endX, j, composer, $$changed);
            break;
        }
        // Only kind 1 reaches here, since the constructors set kind to 0 or 1 and the field is
        // final.
        default: {
            final String label = (String)this.$target;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            final int $$changed2 = w0.j_2.volatile_(this.$$changed | 0x1);
            ChartRenderer.drawLabelTrack(label, this.$trackState, this.$scale, this.$startX, this.$endX, composer, $$changed2);
            break;
        }
        }
        return Unit.INSTANCE;
    }
}
