/*
 * Holds the plan panel's inputs and, when invoked, calls MissionDrawer.showPlanPanel with them and
 * the composer from arg1. It sets bit 0 on the stored changed flags before passing them through
 * updateChangedFlags, and never reads arg2.
 */
package app.hud

import app.compose2.Composer
import app.compose2.ComposerKt
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.NullaryFunction
import app.vehicle2.MainViewModel

/** Restart lambda of the plan panel (MissionDrawer.showPlanPanel, kind 3): composes the panel again. */
class HudPlanEntryUpdate(
    val viewModel: MainViewModel,
    val onClick: NullaryFunction,
    val changed: Int,
    val kind: Int,
) : BinaryFunction {
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        // Kind 3 is the only kind handled; any other throws.
        when (kind) {
            3 -> MissionDrawer.showPlanPanel(viewModel, onClick, arg1 as Composer, ComposerKt.updateChangedFlags(changed or 1))
            else -> throw IllegalArgumentException("HudPlanEntryUpdate kind $kind")
        }
        return Unit
    }
}
