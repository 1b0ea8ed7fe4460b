/*
 * Keeps the arguments of one MissionDrawer.ActionButton call so that invoking it with a composer
 * draws the same button again.
 */
package app.ui.components

import app.compose2.Composer
import app.compose2.ComposerKt
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.NullaryFunction
import app.hud.MissionDrawer
import app.vector.ImageVector

/** Restart lambda of the plan panel's action button (MissionDrawer.ActionButton). */
class ActionButtonUpdate(
    val label: String,
    val icon: ImageVector,
    val color: Long,
    val enabled: Boolean,
    val onClick: NullaryFunction,
    val highlighted: Boolean,
    val changed: Int,
    val defaultFlags: Int,
) : BinaryFunction {
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        // The first argument must be the Composer and the second is ignored; the stored changed
        // flags are passed with bit 1 set, and defaultFlags unchanged.
        MissionDrawer.ActionButton(label, icon, color, enabled, onClick, highlighted, arg1 as Composer,
            ComposerKt.updateChangedFlags(changed or 1), defaultFlags)
        return Unit
    }
}
