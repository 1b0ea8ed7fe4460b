/*
 * Reruns the apply-defaults prompt with the composer passed as arg1; any kind but 8 throws.
 */
package app.actions

import app.compose2.Composer
import app.compose2.ComposerKt
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.NullaryFunction
import app.hud.MissionDrawer

/** Restart lambda of the plan panel's apply-defaults prompt (MissionDrawer.ApplyDefaultsPrompt, kind 8). */
class ComposableUpdate(
    val onApply: NullaryFunction,
    val changed: Int,
    val kind: Int,
) : BinaryFunction {
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (kind) {
            // Or-ing 1 sets the lowest bit of the saved changed flags before updateChangedFlags
            // converts them; arg2 goes unread.
            8 -> MissionDrawer.ApplyDefaultsPrompt(onApply, arg1 as Composer, ComposerKt.updateChangedFlags(changed or 1))
            else -> throw IllegalArgumentException("ComposableUpdate kind $kind")
        }
        return Unit
    }
}
