package hud

import app.hud.hudStatusPanel
import app.hud.modeSelectorPanel
import app.hud.showArmDialog
import app.hud.showDisarmDialog
import app.hud.showRebootDialog
import app.vehicle2.MainViewModel

/**
 * The flight screen's status centre (opened from the status light) and its dialogs, and the flight-mode picker:
 * the HUD's own composables (app/hud/ModeSelectorKt.kt), under the names the flight screen calls.
 */
object FlightMenu {
    /**
     * The status centre: summary and log, and the button that opens the arm dialog while disarmed or the disarm
     * dialog while armed (the panel hides a button whose callback is null).
     */
    fun Menu(
        expanded: Boolean, onToggle: db.l_2, onLogCopied: db.l_2, armed: Boolean, onArm: db.l_2, onDisarm: db.l_2,
        onShown: db.l_2, composer: w0.i_2, changed: Int
    ) = hudStatusPanel(
        expanded, { onToggle.invoke() }, { onLogCopied.invoke() }, true, if (armed) null else ({ onArm.invoke() }),
        if (armed) ({ onDisarm.invoke() }) else null, { onShown.invoke() }
    )

    fun InfoSheet(viewModel: MainViewModel, onDismiss: db.l_2, composer: w0.i_2, changed: Int) =
        showRebootDialog(viewModel) { onDismiss.invoke() }

    fun ToolsSheet(viewModel: MainViewModel, onDismiss: db.l_2, composer: w0.i_2, changed: Int) =
        showDisarmDialog(viewModel) { onDismiss.invoke() }

    fun ArmSheet(viewModel: MainViewModel, onDismiss: db.l_2, composer: w0.i_2, changed: Int) =
        showArmDialog(viewModel) { onDismiss.invoke() }

    /** The flight-mode picker; a picked mode goes to onSelect. */
    fun Toggle(visible: Boolean, onDismiss: db.l_2, onSelect: db.d_2, composer: w0.i_2, changed: Int) =
        modeSelectorPanel(visible, { onDismiss.invoke() }, { onSelect.invoke(it) })
}
