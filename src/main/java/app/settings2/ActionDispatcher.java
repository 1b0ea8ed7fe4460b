/*
 * Adapts one ServoScreenKt section function to a two-argument callback. The selector fixed at
 * construction picks which section runs. Each call draws that section with the stored owner and
 * result callback on the Composer passed as the first argument. The second argument is not read,
 * and every branch returns Unit.INSTANCE.
 */
package app.settings2;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.core.Unit;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.playback.PlaybackController;

public final class ActionDispatcher implements BinaryFunction {
    /**
     * Selectors 0 and 1 draw rcStatusSection, 2 and 3 throttleSection, 4 and 5 smoothingSection, 6
     * and 7 rcChannelsSection, and 8 or any other value outputSection; for example, selector 5
     * routes to smoothingSection.
     */
    public final int selector;
    public final PlaybackController owner;
    /**
     * Handed unchanged to whichever section is drawn; this class never invokes it itself.
     */
    public final UnaryFunction onResult;

    public ActionDispatcher(PlaybackController owner, UnaryFunction onResult, int unusedIndex, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The cast throws ClassCastException when the first argument is not a Composer, before any
        // section is chosen.
        Composer composer = (Composer) o;
        switch (selector) {
            case 0:{
                // Each branch computes the changed flags from the same fixed constant, so the
                // flags a section receives never depend on the caller's second argument.
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.rcStatusSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            case 1:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.rcStatusSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            case 2:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.throttleSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            case 3:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.throttleSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            case 4:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.smoothingSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            case 5:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.smoothingSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            case 6:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.rcChannelsSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            case 7:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.rcChannelsSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            case 8:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.outputSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
            // Any selector outside 0 to 8, negative values included, lands here and draws
            // outputSection, the same as selector 8.
            default:{
                int i = ComposerKt.updateChangedFlags(49);
                ServoScreenKt.outputSection(owner, onResult, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
