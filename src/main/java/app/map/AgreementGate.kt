package app.map

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.recording.RecordingRootFolder
import com.seldetec.drtview.mavlink.MavlinkStore
import components.AlertBanner
import components.AppDialog
import app.settings2.SettingsScreens

/*
 * Startup gate: the language picker, the agreement and the unknown-device dialogs,
 * followed by the one-time recording-folder prompt.
 */

val agreementSections = listOf(
    R.string.agreement_sec1_title to R.string.agreement_sec1_body,
    R.string.agreement_sec2_title to R.string.agreement_sec2_body,
    R.string.agreement_sec3_title to R.string.agreement_sec3_body,
    R.string.agreement_sec4_title to R.string.agreement_sec4_body,
    R.string.agreement_sec5_title to R.string.agreement_sec5_body,
)

/**
 * Picks the startup dialogs from store values on each composition. The agreement waits for a
 * language, so it never shows with the language picker. The unknown-device dialog waits until the
 * agreement is accepted and is not forced again.
 */
@Composable
fun showStartupDialogs(onAgreementDisplayed: (Boolean) -> Unit) {
    val store = SettingsStore
    val showLanguagePicker = store.appLanguage.value == null
    val showAgreement = (!store.agreementAccepted.value ||
        store.agreementForcedThisLaunch.value) &&
        store.appLanguage.value != null
    val showUnknownDevice = store.agreementAccepted.value &&
        !showAgreement &&
        store.deviceType.value == "UNKNOWN"
    showLanguageDialog(showLanguagePicker) { onAgreementDisplayed(it) }
    showAgreementDialog(showAgreement) {}
    showUnknownDeviceDialog(showUnknownDevice) {}

    val grantStorage = SettingsScreens.createContextCallback()

    if (shouldShowRecordingFolderPrompt()) {
        // Later marks the prompt done for good. Allow does not, so the banner goes only when
        // another condition, such as the folder grant, turns false.
        AlertBanner(
            onDismiss = store::markRecordingFolderPromptDone,
            title = stringResource(R.string.recording_folder_prompt_title),
            body = stringResource(R.string.recording_folder_prompt_body),
            confirmText = stringResource(R.string.recording_folder_prompt_allow),
            onConfirm = { grantStorage() },
            dismissText = stringResource(R.string.common_later),
        )
    }
}

/**
 * Every startup dialog condition must be settled first, so this prompt never shows alongside them.
 * It is also held back while the vehicle is armed.
 */
fun shouldShowRecordingFolderPrompt(): Boolean {
    val store = SettingsStore
    return !store.recordingFolderPromptDone.value &&
        store.recordingSavePath.value == null &&
        !RecordingRootFolder.granted.value &&
        !MavlinkStore.isArmed.value &&
        store.appLanguage.value != null &&
        store.agreementAccepted.value &&
        !store.agreementForcedThisLaunch.value &&
        store.deviceType.value != "UNKNOWN"
}

@Composable
fun showLanguageDialog(show: Boolean, onLanguageChosen: (Boolean) -> Unit) {
    if (!show) return
    // Dismiss requests are ignored, so the dialog goes only when the store values that set show
    // change.
    AppDialog(onDismissRequest = {}) {
        // show is always true here, since false returned above.
        Button(onClick = { onLanguageChosen(show) }) {
            Text(stringResource(R.string.common_confirm))
        }
    }
}

@Composable
fun showAgreementDialog(show: Boolean, onAccepted: () -> Unit) {
    if (!show) return
    AppDialog(onDismissRequest = {}) {
        Column {
            Text(stringResource(R.string.agreement_title))
            agreementSections.forEach { (title, body) ->
                Text(stringResource(title))
                Text(stringResource(body))
            }
            Button(onClick = onAccepted) {
                Text(stringResource(R.string.common_agree))
            }
        }
    }
}

@Composable
fun showUnknownDeviceDialog(show: Boolean, onConfirmed: (Boolean) -> Unit) {
    if (!show) return
    AppDialog(onDismissRequest = {}) {
        Column {
            Text(stringResource(R.string.agreement_device_unknown_title))
            Button(onClick = { onConfirmed(show) }) {
                Text(stringResource(R.string.common_confirm))
            }
        }
    }
}

/**
 * True while any startup step remains, the recording-folder prompt included.
 */
fun isAgreementPending(): Boolean {
    val store = SettingsStore
    return store.appLanguage.value == null ||
        !store.agreementAccepted.value ||
        store.agreementForcedThisLaunch.value ||
        store.deviceType.value == "UNKNOWN" ||
        shouldShowRecordingFolderPrompt()
}
