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
import app.hud.showArmDialog
import app.hud.showDisarmDialog
import app.hud.showRebootDialog
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.ArmingReadinessStore
import com.seldetec.drtview.mavlink.MavlinkStore

/**
 * The flight screen's status centre (opened from the status light) and its dialogs, and the flight-mode picker:
 * the HUD's own composables (app/hud/ModeSelectorKt.kt), under the names the flight screen calls.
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

    fun ToolsSheet(viewModel: MainViewModel, onDismiss: db.l_2, composer: w0.i_2, changed: Int) =
        showDisarmDialog(viewModel) { onDismiss.invoke() }

    fun ArmSheet(viewModel: MainViewModel, onDismiss: db.l_2, composer: w0.i_2, changed: Int) =
        showArmDialog(viewModel) { onDismiss.invoke() }

    /** The flight-mode picker; a picked mode goes to onSelect. */
    fun Toggle(visible: Boolean, onDismiss: db.l_2, onSelect: db.d_2, composer: w0.i_2, changed: Int) =
        modeSelectorPanel(visible, { onDismiss.invoke() }, { onSelect.invoke(it) })
}
