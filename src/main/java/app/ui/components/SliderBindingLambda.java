/*
 * Captures every argument of one AlertComposables.drawChannelBar call so the call can be replayed
 * later with a fresh composer. The constructor only stores the sixteen values. invoke takes a
 * Composer and an Integer, rebuilds the two flag words and forwards everything in drawChannelBar's
 * parameter order, returning Unit.
 */
package app.ui.components;

import Kotlin.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.TernaryFunction;
import modifiers.Modifier2;

public final class SliderBindingLambda implements BinaryFunction {
    public final NullaryFunction onValueChange;
    public final String thumbColorName;
    public final Modifier2 modifier;
    public final String activeTrackName;
    public final String inactiveTrackName;
    public final NullaryFunction onDrag;
    public final String tickName;
    public final boolean enabled;
    public final long width;
    public final boolean reverse;
    public final boolean vertical;
    public final boolean readOnly;
    public final TernaryFunction onFinish;
    /**
     * The caller's changed-flags word. invoke sets its lowest bit before use, so a stored 0 is
     * passed on as updateChangedFlags(1).
     */
    public final int flags;
    public final int flagsMask;
    public final int steps;

    public SliderBindingLambda(NullaryFunction onValueChange, String thumbColorName, Modifier2 modifier,
            String activeTrackName, String inactiveTrackName, NullaryFunction onDrag, String tickName,
            boolean enabled, long width, boolean reverse, boolean vertical, boolean readOnly,
            TernaryFunction onFinish, int flags, int flagsMask, int steps) {
        this.onValueChange = onValueChange;
        this.thumbColorName = thumbColorName;
        this.modifier = modifier;
        this.activeTrackName = activeTrackName;
        this.inactiveTrackName = inactiveTrackName;
        this.onDrag = onDrag;
        this.tickName = tickName;
        this.enabled = enabled;
        this.width = width;
        this.reverse = reverse;
        this.vertical = vertical;
        this.readOnly = readOnly;
        this.onFinish = onFinish;
        this.flags = flags;
        this.flagsMask = flagsMask;
        this.steps = steps;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both arguments are cast, this one to Composer and the next to Integer. The Integer's
        // value is then ignored, and an argument of the wrong type fails with ClassCastException.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only the main flags get bit 1 forced: flags 0x30 becomes 0x31 before updateChangedFlags,
        // while flagsMask below is passed through unchanged.
        int changedFlags = ComposerKt.updateChangedFlags(flags | 1);
        int changedFlagsMask = ComposerKt.updateChangedFlags(flagsMask);
        AlertComposables.drawChannelBar(onValueChange, thumbColorName, modifier, activeTrackName, inactiveTrackName,
                onDrag, tickName, enabled, width, reverse, vertical, readOnly, onFinish, composer,
                changedFlags, changedFlagsMask, steps);
        return Unit.INSTANCE;
    }
}
