/*
 * Builds the companion tab from RfuManager's hello flow and RfuStateStore's send phase, post
 * action and last command result. The Wi-Fi form's fields, its expanded flag and each command's
 * send result live in remembered state, so they survive recomposition while the tab stays shown.
 * The Wi-Fi form and the reboot button share one rule: a command can start only while a companion
 * is present and nothing is being sent.
 */
package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.coroutines.flow.BinaryFunction
import app.ui.components.AlertComposables
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.rfu.CompanionCommandResult
import com.seldetec.drtview.rfu.PostAction
import com.seldetec.drtview.rfu.RfuManager
import com.seldetec.drtview.rfu.RfuSendResult
import com.seldetec.drtview.rfu.RfuStateStore
import com.seldetec.drtview.rfu.RfuUpdateController
import com.seldetec.drtview.rfu.SendPhase

/**
 * The companion computer (RFU) tab: its version, update state and Wi-Fi with the Wi-Fi settings form
 * (CompanionSettingsContent), then its reboot and the reboot command's status. Commands are offered while a companion
 * has said hello and no command is being sent.
 */
fun CompanionSettings(vm: MainViewModel, onMessage: BinaryFunction, composer: w0.i_2, changed: Int) {
    // The Java-form calls below (the content block, Button, StatusMessage) take the composer as
    // this type.
    val c = currentComposer as w0.i_2
    val hello = RfuManager.hello.collectAsState()
    val wifiExpanded = remember { mutableStateOf(false) }
    val ssid = remember { mutableStateOf("") }
    val psk = remember { mutableStateOf("") }
    val wifiSend = remember { mutableStateOf<RfuSendResult?>(null) }
    val rebootSend = remember { mutableStateOf<RfuSendResult?>(null) }
    val rebootPending = remember { mutableStateOf<Boolean?>(null) }
    // Both values come from the store, not from this tab, so a send started elsewhere also counts
    // as sending here.
    val phase = RfuStateStore.sendPhase.value as SendPhase
    val postAction = RfuStateStore.postAction.value as PostAction
    // A companion counts as present once any hello has arrived; a null hello also shows the
    // not-detected line.
    val present = hello.value != null
    val sending = phase == SendPhase.SENDING
    Column {
        if (!present) Text(stringResource(R.string.companion_not_detected))
        // The form is busy only while a Wi-Fi command is being sent; a reboot in flight does not
        // mark it busy.
        CompanionSettingsContent(
            hello as w0.g1_2, RfuUpdateController.state, RfuStateStore.status, wifiExpanded as w0.v0_2<*>, ssid as w0.v0_2<*>,
            psk as w0.v0_2<*>, present, sending && postAction == PostAction.WIFI, wifiSend as w0.v0_2<*>, RfuStateStore.sendPhase,
            RfuStateStore.postAction, RfuStateStore.lastCommandResult,
        ).invoke(s.r_2.for_, c, 1)
        // Reboot is enabled only when present && !sending, so no second command starts while one
        // is still in flight.
        AlertComposables.Button(RebootOrSetAction("companion", rebootSend as w0.v0_2<*>, rebootPending as w0.v0_2<*>, 0),
            stringResource(R.string.companion_cmd_reboot), null, present && !sending, false, true, null, 0f, null, c, 0, 0)
        // A result with detail "rebooting" and ok true shows as "rebooting (ok=true)".
        // StatusMessage shows it only while the last command was a reboot and the local send
        // result is null or ACCEPTED.
        val result = RfuStateStore.lastCommandResult.value as CompanionCommandResult?
        CompanionScreens.StatusMessage(phase, postAction, PostAction.REBOOT, rebootSend.value, result?.let { "${it.detail} (ok=${it.ok})" }, c, 0)
    }
}
