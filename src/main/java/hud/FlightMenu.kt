package hud

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import app.compose2.State
import app.coroutines.flow.NullaryFunction
import app.hud.StatusCenterPanel
import app.hud.modeSelectorPanel
import app.hud.ArmControlsContent
import app.hud.showRebootDialog
import app.ui.components.AlertBanner
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.ArmingReadinessStore
import com.seldetec.drtview.mavlink.MavlinkStore

/**
 * The flight screen's status centre (opened from the status light) and its dialogs, and the flight-mode picker:
 * the HUD's own composables (app/hud StatusCenterPanel, ArmControlsContent, ModeSelectorKt.kt), under the names the
 * flight screen calls.
 */
object FlightMenu {
    /**
     * The status centre (app/hud/StatusCenterPanel, the fullest of its twins: summary, blocker counts and list, check
     * stage, log, the arm or disarm button, reboot), shown while expanded; its backdrop toggles it, its Reboot opens
     * the reboot dialog; onShown runs each time it opens.
     */
    fun Menu(
        expanded: Boolean, onToggle: db.l_2, onReboot: db.l_2, armed: Boolean, onArm: db.l_2, onDisarm: db.l_2,
        onShown: db.l_2, composer: w0.i_2, changed: Int
    ) {
        LaunchedEffect(expanded) { if (expanded) onShown.invoke() }
        val configuration = LocalConfiguration.current
        val clipboard = LocalClipboardManager.current
        val logTitle = stringResource(R.string.status_center_log_title)
        AnimatedVisibility(expanded, Modifier.fillMaxSize(), fadeIn(), fadeOut()) {
            StatusCenterPanel(
                onToggle as NullaryFunction, armed, configuration, ArmingReadinessStore.report as State<*>,
                MavlinkStore.navState as State<*>, MavlinkStore.armingStatus as State<*>,
                MavlinkStore.isMavlinkConnected as State<*>, MavlinkStore.messages as State<*>, clipboard, logTitle,
                onReboot as NullaryFunction, onArm as NullaryFunction, onDisarm as NullaryFunction
            ).invoke(this, composer, 0)
        }
    }

    fun InfoSheet(viewModel: MainViewModel, onDismiss: db.l_2, composer: w0.i_2, changed: Int) =
        showRebootDialog(viewModel) { onDismiss.invoke() }

    /** The disarm dialog: its content the disarm slider (ArmControlsContent's disarm kind, as the arm dialog's). */
    fun ToolsSheet(viewModel: MainViewModel, onDismiss: db.l_2, composer: w0.i_2, changed: Int) =
        armDialog(viewModel, onDismiss, R.string.alert_disarm_dialog_title, R.string.alert_disarm_dialog_message, 2, composer)

    /** The arm dialog: its content the arm slider and the force-arm hold button (ArmControlsContent kind 0). */
    fun ArmSheet(viewModel: MainViewModel, onDismiss: db.l_2, composer: w0.i_2, changed: Int) =
        armDialog(viewModel, onDismiss, R.string.alert_arm_dialog_title, R.string.alert_arm_dialog_message, 0, composer)

    /**
     * The banner of ModeSelectorKt.showArmDialog / showDisarmDialog (title, message, close) around the fuller twin of
     * their one button, app/hud/ArmControlsContent (its sliders and force-arm run VehicleArmAction, which closes it).
     */
    private fun armDialog(viewModel: MainViewModel, onDismiss: db.l_2, title: Int, message: Int, kind: Int, composer: w0.i_2) =
        AlertBanner(
            { onDismiss.invoke() }, stringResource(title), stringResource(message), "", {}, isError = true,
            showCloseButton = true, content = { ArmControlsContent(viewModel, onDismiss, kind).invoke(s.r_2.for_, composer, 1) },
        )

    /** The flight-mode picker; a picked mode goes to onSelect. */
    fun Toggle(visible: Boolean, onDismiss: db.l_2, onSelect: db.d_2, composer: w0.i_2, changed: Int) =
        modeSelectorPanel(visible, { onDismiss.invoke() }, { onSelect.invoke(it) })
}
