/*
 * Wraps a call to SettingsScreens.showListItems as a two-argument callback. It holds every
 * argument that call needs, so the list can be drawn later with only a Composer. Both mode
 * branches run the same code, so mode does not change the output.
 */
package app.settings2;

import app.compose2.ChangeList;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.core.Unit;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.settings.FeatureSection;
import java.util.Map;

public final class ControllerContent implements BinaryFunction {
    public final int mode;
    public final FeatureSection controller;
    public final Map labels;
    public final Map icons;
    public final boolean isEnabled;
    /**
     * Passed through to showListItems together with onClick; this class reads neither of them.
     */
    public final ChangeList state;
    public final NullaryFunction onClick;

    public ControllerContent(FeatureSection controller, Map labels, Map icons, boolean isEnabled, ChangeList state, NullaryFunction onClick, int unusedIndex, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.labels = labels;
        this.icons = icons;
        this.isEnabled = isEnabled;
        this.state = state;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object o2){
        // The second argument is never read; only the Composer in the first argument is used.
        switch(mode) {
            case 0:{
                Composer composer = (Composer) o;
                // The flags come from a fixed constant rather than from a mask supplied by the
                // caller.
                int i = ComposerKt.updateChangedFlags(1);
                SettingsScreens.showListItems(controller, labels, icons, isEnabled, state, onClick, composer, i);
                return Unit.INSTANCE;
            }
            default:{
                Composer composer = (Composer) o;
                int i = ComposerKt.updateChangedFlags(1);
                SettingsScreens.showListItems(controller, labels, icons, isEnabled, state, onClick, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
