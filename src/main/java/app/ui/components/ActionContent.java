/*
 * Holds a fixed set of arguments and, each time it is invoked with a composer, passes them back to
 * AlertComposables.composeDropdownItem, then returns the unit result. The only per-call input that
 * matters is the composer. The second argument must be an Integer, but its value is ignored. The
 * changed-flag word is rebuilt from a stored field on every call.
 */
package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.store2.OptionalContent;
import core.UnitResult;
import ui.modifier.Modifier2;

/**
 * Re-invokes {@link AlertComposables#composeDropdownItem} with the captured arguments.
 */
public final class ActionContent implements BinaryFunction {
    public final String label;
    public final float weight;
    public final boolean isFilled;
    public final boolean isEnabledFlag;
    public final NullaryFunction onEnabledChange;
    public final NullaryFunction onValueChange;
    public final OptionalContent padding;
    /**
     * Despite its name, invoke uses this value as the base changed-flag word for the call. It is
     * not passed on as a size.
     */
    public final int minWidth;
    /**
     * Forwarded as the final argument of composeDropdownItem, after the composer and the changed
     * flags.
     */
    public final int minHeight;
    public final Modifier2 modifier;

    public ActionContent(Modifier2 modifier, String label, float weight, boolean isFilled, boolean isEnabledFlag,
            NullaryFunction onEnabledChange, NullaryFunction onValueChange, OptionalContent padding, int minWidth,
            int minHeight) {
        this.modifier = modifier;
        this.label = label;
        this.weight = weight;
        this.isFilled = isFilled;
        this.isEnabledFlag = isEnabledFlag;
        this.onEnabledChange = onEnabledChange;
        this.onValueChange = onValueChange;
        this.padding = padding;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts of p1 to Composer and p2 to Integer fail fast with a ClassCastException on a
        // wrong type. The Integer's value itself is discarded.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int i = this.minWidth;
        // Bit 0 is forced on before the flags go through updateChangedFlags. For example, a stored
        // value of 6 becomes 7 before conversion.
        int changedFlags = ComposerKt.updateChangedFlags(i | 1);
        AlertComposables.composeDropdownItem(this.modifier, this.label, this.weight, this.isFilled, this.isEnabledFlag,
                this.onEnabledChange, this.onValueChange, this.padding, composer, changedFlags, this.minHeight);
        return UnitResult.INSTANCE;
    }
}
