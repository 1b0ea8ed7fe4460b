/*
 * Two-argument callback whose mode, fixed by the constructor used, picks what it renders. Mode 0
 * calls Lists.renderList with the flag and a NullaryFunction. Mode 1 calls
 * MediaComposablesKt.EmptyState with text and the flag. Both take the Composer from the first
 * argument and ignore the second. Both pass startValue with bit 0 set through changedFlags, and
 * endValue unchanged.
 */
package fantastic;

import app.compose2.Composer;
import app.compose2.ComposerKt;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;

import app.lang.UnitResult;

import app.listing.Lists;

import app.media2.MediaComposablesKt;

public final class DispatchFunction
        implements BinaryFunction {
    public final int mode;
    /**
     * Holds a NullaryFunction in mode 0 and a String in mode 1; invoke casts it by mode.
     */
    public final Object target;
    public final boolean flag;
    public final int startValue;
    public final int endValue;

    public DispatchFunction(boolean flag, NullaryFunction content, int startValue, int endValue) {
        this.mode = 0;
        this.flag = flag;
        this.target = content;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public DispatchFunction(String text, int startValue, int endValue, boolean flag) {
        this.mode = 1;
        this.target = text;
        this.flag = flag;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p1;
                int changedFlags = ComposerKt.changedFlags(this.startValue | 1);
                Lists.renderList(
                        this.flag, (NullaryFunction) this.target, composer, changedFlags, this.endValue);
                break;
            }
            // Any mode other than 0 is treated as the text variant.
            default: {
                String text = (String) this.target;
                Composer composer = (Composer) p1;
                int changedFlags = ComposerKt.changedFlags(this.startValue | 1);
                MediaComposablesKt.EmptyState(text, this.flag, composer, changedFlags, this.endValue);
                break;
            }
        }
        return UnitResult.INSTANCE;
    }
}
