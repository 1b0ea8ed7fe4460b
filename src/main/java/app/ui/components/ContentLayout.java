/*
 * Stores every argument of a slider item so that the item can be composed again later through a
 * two-argument callback. The constructor only records the values. Each call to invoke casts its
 * first argument to the composer, works out change flags and passes all stored values in their
 * original order to AlertComposables.composeSliderItem. The second argument is not read.
 */
package app.ui.components;

import app.compose2.ComposerSupport;
import app.compose2.UiComposer;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.QuinaryFunction;
import app.coroutines.flow.SeptenaryFunction;
import app.lang.UnitValue;
import app.rc.RcAssignableFunction;
import app.ui.components.RcAssignmentLabels;
import java.util.List;
import java.util.Map;

/**
 * Immutable holder: all sixteen fields are public and final, and each is set exactly once in the
 * constructor. invoke then forwards them unchanged.
 */
public final class ContentLayout implements BinaryFunction {
    public final RcAssignableFunction $function;
    public final int[] $values;
    public final int $index;
    public final boolean $enabled;
    public final Map $extras;
    public final RcAssignmentLabels $labels;
    public final Progress $progress;
    public final InputCommand $inputCommand;
    public final SliderOptions $options;
    public final List $items;
    public final boolean $editable;
    public final BinaryFunction $onChange;
    public final BinaryFunction $onClick;
    public final QuinaryFunction $onEvent;
    public final SeptenaryFunction $onStart;
    public final SeptenaryFunction $onEnd;

    public ContentLayout(RcAssignableFunction $function, int[] $values, int $index, boolean $enabled, Map $extras,
            RcAssignmentLabels $labels, Progress $progress, InputCommand $inputCommand, SliderOptions $options, List $items,
            boolean $editable, BinaryFunction $onChange, BinaryFunction $onClick, QuinaryFunction $onEvent,
            SeptenaryFunction $onStart, SeptenaryFunction $onEnd, int $changed) {
        // Fields are assigned in the same order as the parameters, and the same order is used when
        // invoke hands them on to composeSliderItem. Reordering here or there would silently swap
        // arguments of matching type, such as the two booleans or the BinaryFunction callbacks.
        this.$function = $function;
        this.$values = $values;
        this.$index = $index;
        this.$enabled = $enabled;
        this.$extras = $extras;
        this.$labels = $labels;
        this.$progress = $progress;
        this.$inputCommand = $inputCommand;
        this.$options = $options;
        this.$items = $items;
        this.$editable = $editable;
        this.$onChange = $onChange;
        this.$onClick = $onClick;
        this.$onEvent = $onEvent;
        this.$onStart = $onStart;
        this.$onEnd = $onEnd;
    }

    /**
     * The flags passed on are computed from the constant 1 on every call, not from any stored
     * value. The composer must be the first argument, because it is cast without a check and a
     * different type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        int flags = ComposerSupport.updateChangedFlags(1);
        AlertComposables.composeSliderItem(this.$function, this.$values, this.$index, this.$enabled, this.$extras, this.$labels,
                this.$progress, this.$inputCommand, this.$options, this.$items, this.$editable, this.$onChange, this.$onClick,
                this.$onEvent, this.$onStart, this.$onEnd, composer, flags);
        // Returns the shared unit instance, because the callback contract requires an Object
        // result even though the call is made only for its effect on the composer.
        return UnitValue.INSTANCE;
    }
}
