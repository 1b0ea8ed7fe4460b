/*
 * Captures the arguments of one HudComponents.StatusList call so it can be replayed later as a
 * two-argument function of a Composer and a change mask. On invoke it unboxes the passed mask
 * without keeping it, derives a fresh mask from the constant 1, and renders the status list with
 * the stored mode, icon and enabled flag.
 */
package app.hud;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.feed.sync.Feedback;
import app.runtime.Unit;

public final class ActionInvoker implements BinaryFunction {
    public final int kind;
    public final TrackMode mode;
    public final Feedback icon;
    public final boolean enabled;

    /**
     * The fourth argument is accepted but not stored; kind selects the switch branch in invoke.
     */
    public ActionInvoker(TrackMode mode, Feedback icon, boolean enabled, int unused, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.icon = icon;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        var $composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both branches make the same call, so every value of kind renders the list the same way.
        switch (kind) {
            case 0: {
                int $changed = ComposerKt.updateChangedFlags(1);
                HudComponents.StatusList(this.mode, this.icon, this.enabled, $composer, $changed);
                break;
            }
            default: {
                int $changed = ComposerKt.updateChangedFlags(1);
                HudComponents.StatusList(this.mode, this.icon, this.enabled, $composer, $changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
