/*
 * Captures the arguments of ActuatorScreensKt.allMotorsTestSection, so the section can be drawn
 * later from a two-argument callback given only a Composer.
 */
package app.settings2;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.core.Unit;
import app.coroutines.flow.BinaryFunction;
import app.vehicle2.MainViewModel;

public final class FlagUpdater implements BinaryFunction {
    public final boolean enabled;
    public final boolean visible;
    public final int count;
    public final MainViewModel actionList;
    /**
     * Stored mask that is ORed with 1 and run through updateChangedFlags on every call before it
     * reaches the section.
     */
    public final int flags;

    public FlagUpdater(boolean enabled, boolean visible, int count, MainViewModel actionList, int flags) {
        this.enabled = enabled;
        this.visible = visible;
        this.count = count;
        this.actionList = actionList;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2){
        Composer composer= (Composer) o;
        // Example: flags 0 becomes 1 before conversion, while an already odd mask such as 5 is
        // left as 5 by the OR.
        int needStore = ComposerKt.updateChangedFlags(flags|1);
        ActuatorScreensKt.allMotorsTestSection(enabled, visible, count, actionList,composer,needStore);
        return Unit.INSTANCE;
    }
}
