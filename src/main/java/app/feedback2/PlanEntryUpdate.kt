/*
 * Invoked with a composer as its first argument, this calls MissionDrawer.HudPlanEntry again with
 * the stored click handler and modifier, and returns Unit.
 */
package app.feedback2

import app.compose2.Composer
import app.compose2.ComposerKt
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.NullaryFunction
import app.hud.MissionDrawer
import app.ui.modifier.Modifier2

/** Restart lambda of the HUD's plan entry (MissionDrawer.HudPlanEntry, kind 1): composes the entry again. */
class PlanEntryUpdate(
    val onClick: NullaryFunction,
    val modifier: Modifier2,
    val changed: Int,
    val kind: Int,
) : BinaryFunction {
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (kind) {
            // arg1 must be a Composer or the cast throws. arg2 is ignored; the stored changed
            // value, with its lowest bit set, is passed through updateChangedFlags.
            1 -> MissionDrawer.HudPlanEntry(onClick, modifier, arg1 as Composer, ComposerKt.updateChangedFlags(changed or 1))
            else -> throw IllegalArgumentException("PlanEntryUpdate kind $kind")
        }
        return Unit
    }
}
