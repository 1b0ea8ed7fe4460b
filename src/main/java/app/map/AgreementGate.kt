/*
 * Chooses the startup dialog to show from SettingsStore state and draws it. The language picker
 * shows until a language is set. The agreement shows until it is accepted, or while a re-show is
 * forced. The device-type choice shows while the type is "UNKNOWN", and a one-time
 * recording-folder access prompt comes last. Each dialog composable draws nothing when its show
 * flag is false, and the button callbacks write back to SettingsStore, which changes those flags
 * on a later composition. isAgreementPending folds the same conditions into one Boolean.
 */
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
import androidx.compose.ui.platform.LocalContext

/*
 * Startup gate: the language picker, the agreement and the unknown-device dialogs,
 * followed by the one-time recording-folder prompt.
 */

object AgreementGate {

/**
 * Pairs of title and body strings, which the agreement dialog shows in list order.
 */
@JvmField
val AGREEMENT_SECTIONS = listOf(
    R.string.agreement_sec1_title to R.string.agreement_sec1_body,
    R.string.agreement_sec2_title to R.string.agreement_sec2_body,
    R.string.agreement_sec3_title to R.string.agreement_sec3_body,
    R.string.agreement_sec4_title to R.string.agreement_sec4_body,
    R.string.agreement_sec5_title to R.string.agreement_sec5_body,
)

@JvmStatic
@Composable
fun showStartupDialogs(onLanguageChosen: (String) -> Any?, composer: w0.i_2, changed: Int) {
    val store = SettingsStore
    val showLanguagePicker = store.appLanguage.value == null
    // Requiring a chosen language means the agreement is never shown together with the language
    // picker.
    val showAgreement = (!store.agreementAccepted.value ||
        store.agreementForcedThisLaunch.value) &&
        store.appLanguage.value != null
    // The device question waits for an accepted agreement and for the agreement dialog to be
    // closed, so a forced re-show hides it.
    val showUnknownDevice = store.agreementAccepted.value &&
        !showAgreement &&
        store.deviceType.value == "UNKNOWN"
    showLanguageDialog(showLanguagePicker, onLanguageChosen)
    // Accepting records the agreement and ends a forced re-show; a device type chosen is stored.
    showAgreementDialog(showAgreement, { store.setAgreementAccepted(true); store.consumeAgreementReshow() }, composer, 0)
    showUnknownDeviceDialog(showUnknownDevice, { store.setDeviceType(it as String) }, composer, 0)

    // Allow opens the all-files access screen (API 30+); below that the grant is re-read.
    val context = LocalContext.current
    val grantStorage = { RecordingRootFolder.INSTANCE.openAllFilesAccessSettings(context) || RecordingRootFolder.INSTANCE.refresh(context) }

    // markRecordingFolderPromptDone sets the flag that shouldShowRecordingFolderPrompt checks
    // first, so once it is called the banner no longer shows.
    if (shouldShowRecordingFolderPrompt()) {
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

@JvmStatic
fun shouldShowRecordingFolderPrompt(): Boolean {
    val store = SettingsStore
    // Every condition must hold. The checks repeat the startup gates, so this prompt never shows
    // while another startup dialog is shown. An armed vehicle puts the prompt off.
    return !store.recordingFolderPromptDone.value &&
        store.recordingSavePath.value == null &&
        !(RecordingRootFolder.INSTANCE.granted.value as Boolean) &&
        !MavlinkStore.isArmed.value &&
        store.appLanguage.value != null &&
        store.agreementAccepted.value &&
        !store.agreementForcedThisLaunch.value &&
        store.deviceType.value != "UNKNOWN"
}

@Composable
fun showLanguageDialog(show: Boolean, onLanguageChosen: (String) -> Any?) {
    if (!show) return
    // The dismiss request is ignored, so the picker stays until a choice makes show false.
    AppDialog(onDismissRequest = {}) {
        Column {
            Text(stringResource(R.string.settings_lang_selection_title))
            // The buttons follow the order of LANGUAGES, and each passes its code, such as "ko",
            // to onLanguageChosen.
            LANGUAGES.forEach { (code, label) ->
                Button(onClick = { onLanguageChosen(code) }) {
                    Text(stringResource(label))
                }
            }
        }
    }
}

@JvmStatic
@Composable
fun showAgreementDialog(show: Boolean, onAccepted: (Boolean) -> Any?, composer: w0.i_2, changed: Int) {
    if (!show) return
    AppDialog(onDismissRequest = {}) {
        Column {
            Text(stringResource(R.string.agreement_title))
            AGREEMENT_SECTIONS.forEach { (title, body) ->
                Text(stringResource(title))
                Text(stringResource(body))
            }
            // The Boolean passed is always true, and the lambda given by showStartupDialogs
            // ignores it.
            Button(onClick = { onAccepted(true) }) {
                Text(stringResource(R.string.common_agree))
            }
        }
    }
}

@JvmStatic
@Composable
fun showUnknownDeviceDialog(show: Boolean, onConfirmed: (Any?) -> Any?, composer: w0.i_2, changed: Int) {
    if (!show) return
    AppDialog(onDismissRequest = {}) {
        Column {
            Text(stringResource(R.string.agreement_device_unknown_title))
            // The chosen key reaches store.setDeviceType through a cast to String, so each
            // DEVICE_TYPES key must be a String.
            DEVICE_TYPES.forEach { (type, label) ->
                Button(onClick = { onConfirmed(type) }) {
                    Text(stringResource(label))
                }
            }
        }
    }
}

@JvmStatic
fun isAgreementPending(): Boolean {
    val store = SettingsStore
    // Returns true while any startup gate is still open. This includes a forced re-show after the
    // agreement was accepted, and a recording-folder prompt that has not been answered.
    return store.appLanguage.value == null ||
        !store.agreementAccepted.value ||
        store.agreementForcedThisLaunch.value ||
        store.deviceType.value == "UNKNOWN" ||
        shouldShowRecordingFolderPrompt()
}

/** A plain confirm dialog: shown while show is true, OK runs onConfirm. */
@JvmStatic
@Composable
fun showConfirmDialog(show: Boolean, onConfirm: () -> Any?, composer: w0.i_2, changed: Int) {
    if (!show) return
    AppDialog(onDismissRequest = {}) {
        Button(onClick = { onConfirm() }) {
            Text(stringResource(R.string.common_confirm))
        }
    }
}

private val LANGUAGES = listOf(
    "ko" to R.string.settings_lang_korean,
    "en" to R.string.settings_lang_english,
    "ja" to R.string.settings_lang_japanese,
)

private val DEVICE_TYPES = listOf(
    SettingsStore.DEVICE_TYPE_SIYI_MK15 to R.string.settings_vehicle_device_type_siyi,
    SettingsStore.DEVICE_TYPE_SIYI_RC7 to R.string.settings_vehicle_device_type_siyi_rc7,
    SettingsStore.DEVICE_TYPE_OTHER to R.string.settings_vehicle_device_type_other,
)
}
