/*
 * Captures the arguments of one AlertComposables.drawMatrixRows call and replays them whenever it
 * is invoked with a composer, then returns the unit result. On each call, the stored flags value
 * is run through updateChangedFlags with bit 0 set. The changedBits value is forwarded unchanged
 * as the last argument.
 */
package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import core.UnitResult;
import ui.modifier.Modifier2;

/**
 * Re-invokes {@link AlertComposables#drawMatrixRows} with the captured arguments.
 */
public final class ActionRowContent implements BinaryFunction {
    public final int textColor;
    public final ControlStickLabels actionSlot;
    public final InputCommand clickHandler;
    public final float alphaValue;
    public final int flags;
    public final int changedBits;
    public final ControlStickValues actionHolder;
    public final Modifier2 modifierChain;
    public final ControlStickTarget shapeHolder;

    public ActionRowContent(ControlStickValues actionHolder, int textColor, ControlStickLabels actionSlot,
            InputCommand clickHandler, Modifier2 modifierChain, float alphaValue,
            ControlStickTarget shapeHolder, int flags, int changedBits) {
        this.actionHolder = actionHolder;
        this.textColor = textColor;
        this.actionSlot = actionSlot;
        this.clickHandler = clickHandler;
        this.modifierChain = modifierChain;
        this.alphaValue = alphaValue;
        this.shapeHolder = shapeHolder;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The composer comes from p1. The value p2 must be an Integer, but only its type is
        // checked; its value is never used.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int i = this.flags;
        // For example, flags of 0 become 1 before updateChangedFlags, so bit 0 is set whatever the
        // stored value is.
        int changedFlags = ComposerKt.updateChangedFlags(i | 1);
        AlertComposables.drawMatrixRows(this.actionHolder, this.textColor, this.actionSlot, this.clickHandler,
                this.modifierChain, this.alphaValue, this.shapeHolder, composer, changedFlags, this.changedBits);
        return UnitResult.INSTANCE;
    }
}
