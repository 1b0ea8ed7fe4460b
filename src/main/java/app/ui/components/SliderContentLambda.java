/*
 * Replays one AlertComposables.drawToggleSwitch call. The constructor stores the eight arguments,
 * and invoke, given a Composer and an Integer, forwards them with that composer and a recomputed
 * flag word, returning Unit.
 */
package app.ui.components;

import Kotlin.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.MutableState;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;
import java.util.Map;

public final class SliderContentLambda implements BinaryFunction {
    public final MutableState valueState;
    public final boolean enabled;
    public final int steps;
    public final int[] tickPositions;
    public final int tickCount;
    public final Map colorMap;
    public final UnaryFunction onValueChange;
    public final int flags;

    public SliderContentLambda(MutableState valueState, boolean enabled, int steps, int[] tickPositions, int tickCount,
            Map colorMap, UnaryFunction onValueChange, int flags) {
        this.valueState = valueState;
        this.enabled = enabled;
        this.steps = steps;
        this.tickPositions = tickPositions;
        this.tickCount = tickCount;
        this.colorMap = colorMap;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument is unboxed on the next line only as an Integer check; its value is
        // not used.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 1 is forced on before updateChangedFlags, so for example flags 0x06 becomes 0x07.
        int changedFlags = ComposerKt.updateChangedFlags(flags | 1);
        AlertComposables.drawToggleSwitch(valueState, enabled, steps, tickPositions, tickCount, colorMap, onValueChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
