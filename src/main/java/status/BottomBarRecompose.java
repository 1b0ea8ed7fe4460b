/*
 * Captures the arguments of one bottomBar call so that it can be run again with whatever composer
 * is passed in; the second argument is ignored.
 */
package status;

import app.home.HomeScreenKt3;

/** Restart of HomeScreenKt3.bottomBar: replays the call with the same arguments. */
public final class BottomBarRecompose implements app.coroutines.flow.BinaryFunction {
    public final k1.k_2 modifier;
    public final String label;
    public final k1.k_2 trafficModifier;
    public final k1.k_2 modeModifier;
    public final k1.k_2 statusModifier;
    public final k1.k_2 contentModifier;
    /**
     * The changed bit mask from the first call, kept to rebuild the mask on each replay.
     */
    public final int changed;

    public BottomBarRecompose(k1.k_2 modifier, String label, k1.k_2 trafficModifier, k1.k_2 modeModifier,
            k1.k_2 statusModifier, k1.k_2 contentModifier, int changed) {
        this.modifier = modifier;
        this.label = label;
        this.trafficModifier = trafficModifier;
        this.modeModifier = modeModifier;
        this.statusModifier = statusModifier;
        this.contentModifier = contentModifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        // Bit 0 of the saved mask is set before it goes through w0.j_2.volatile_; for example, a
        // saved 6 becomes 7 and a saved 7 stays 7.
        HomeScreenKt3.bottomBar(modifier, label, trafficModifier, modeModifier, statusModifier, contentModifier,
                (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
