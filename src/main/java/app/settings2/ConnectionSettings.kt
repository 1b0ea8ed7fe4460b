/*
 * Composes the connection tab: a status card fed by the link, telemetry logger, uploader and
 * signing flows, then the link profile list backed by SettingsStore. Three remembered values steer
 * the list. The selected name is picked locally and overrides the stored active profile. The
 * editing name holds the profile whose editor is open. The pending delete holds a profile waiting
 * for its confirm row. The editor builds a profile through AndroidLinkProfiles.buildProfile and
 * stores it through SettingsStore's add or update. The other functions adapt these rows to the
 * Java-form signatures other screens call.
 */
package app.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.flow.BinaryFunction
import app.telemetry2.TlogUploader
import app.telemetry2.UploadCounts
import app.theme.AppColors
import app.ui.components.AlertComposables
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.link.signing.SigningManager
import com.seldetec.drtview.mavlink.link.signing.SigningState
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.service.MavlinkService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The serial link's baud rate choices of the connection settings (57600 is the default link rate). */
@JvmField
val baudRates: List<Int> = listOf(9600, 19200, 38400, 57600, 115200, 230400, 460800, 921600)

/** The same list under the name the signing-key coroutine reads it by. */
object CoroutineScopeAccess {
    // Reads the top-level list, so both names share the same choices.
    @JvmField
    val baudRates: List<Int> = app.settings2.baudRates
}

/** A paired Bluetooth device of the link list in the decompiled callers' form: [onSelect] gets the new checked state. */
fun DeviceItem(device: android.bluetooth.BluetoothDevice, selected: Boolean, onSelect: db.d_2, composer: w0.i_2, changed: Int) =
    BluetoothDeviceRow(device, selected) { checked -> onSelect.invoke(checked) }

/** One line of the link status card: its label and value, the value in [valueColor]. */
@androidx.compose.runtime.Composable
fun signingSection(label: String, value: String, valueColor: androidx.compose.ui.graphics.Color = theme.StatusColors.Neutral) =
    androidx.compose.foundation.layout.Row(androidx.compose.ui.Modifier.padding(horizontal = 14.dp, vertical = 2.dp)) {
        // The label takes all the remaining width, which pushes the value to the row's right end.
        androidx.compose.material3.Text(label, androidx.compose.ui.Modifier.weight(1f))
        androidx.compose.material3.Text(value, color = valueColor)
    }

/** The signing state's name (off, enabling, on, disabling). */
@androidx.compose.runtime.Composable
fun signingStateLabel(state: SigningState): String = stringResource(
    when (state) {
        // The when covers every SigningState and is used as a value, so adding a state breaks
        // compilation until it gets a string here.
        SigningState.OFF -> R.string.settings_conn_signing_state_off
        SigningState.ENABLING -> R.string.settings_conn_signing_state_enabling
        SigningState.ON -> R.string.settings_conn_signing_state_on
        SigningState.DISABLING -> R.string.settings_conn_signing_state_disabling
    }
)

/** A profile is the selected one: the one picked in the list, else the one applied to the link. */
fun isProfileSelected(activeProfileName: State<String?>, selectedProfileName: State<String?>, configuration: LinkConfiguration) =
    configuration.name == (selectedProfileName.value ?: activeProfileName.value)

/** A link profile of the list: its name and endpoint; a tap selects it; Edit opens its editor, Disconnect ends its link. */
@androidx.compose.runtime.Composable
fun LinkProfileRow(
    configuration: LinkConfiguration,
    isConnected: Boolean,
    isSelected: Boolean,
    isEditing: Boolean,
    onClick: () -> Unit,
    onDisconnect: () -> Unit,
    onEdit: () -> Unit,
) = Column(
    Modifier.fillMaxWidth().background(if (isSelected) AppColors.Accent else AppColors.CardBackground)
        .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp)
) {
    Text(configuration.name, color = AppColors.TextPrimary)
    Text(AndroidLinkProfiles.summary(configuration), color = AppColors.TextSecondary)
    // The connected line and the Disconnect button appear only for the profile whose link is up.
    if (isConnected) Text(stringResource(R.string.banner_connected), color = AppColors.Accent)
    Row {
        if (isConnected) components.settingsButton(onDisconnect, stringResource(R.string.settings_conn_profile_disconnect))
        // Edit is hidden while this row's editor is already open.
        if (!isEditing) components.settingsButton(onEdit, stringResource(R.string.settings_conn_profile_edit))
    }
}

/**
 * A link profile's editor ([configuration] null: a new profile): its name, type (new profiles) and endpoint. Save
 * checks the name (required, not taken by another profile), stores the profile in SettingsStore and hands the stored
 * one to [onSave]; [onDelete], when given, offers a delete.
 */
@androidx.compose.runtime.Composable
fun LinkProfileEditor(
    configuration: LinkConfiguration?,
    onSave: (LinkConfiguration) -> Unit,
    onCancel: () -> Unit,
    onDelete: (() -> Unit)?,
    profileNames: Set<String>,
) {
    val c = currentComposer as w0.i_2
    // A new profile starts as UDP. The remember has no key, so if this editor later gets another
    // configuration, the fields keep the first one's values.
    val type = remember { mutableStateOf(configuration?.let { AndroidLinkProfiles.typeOf(it) } ?: AndroidLinkProfiles.ProfileType.UDP) }
    val name = remember { mutableStateOf(configuration?.name ?: "") }
    // For UDP the host field shows the first target host, and the port field shows the local port.
    val host = remember { mutableStateOf(endpointHost(configuration)) }
    val port = remember { mutableStateOf(endpointPort(configuration)) }
    val error = remember { mutableStateOf<String?>(null) }
    // Both strings are read during composition because the Save click handler cannot call
    // stringResource.
    val nameRequired = stringResource(R.string.settings_conn_profile_name_required)
    val nameTaken = stringResource(R.string.settings_conn_profile_name_taken)
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // The type buttons are shown only for new profiles; an existing profile keeps its type.
        if (configuration == null) {
            Row {
                for (entry in AndroidLinkProfiles.ProfileType.entries) {
                    components.settingsButton({ type.value = entry }, AndroidLinkProfiles.defaultNameFor(entry),
                        highlighted = type.value == entry)
                }
            }
        }
        textField(name.value, stringResource(R.string.settings_conn_profile_name), c) { name.value = it }
        // Other types show no host or port fields, but the stored host and port are still passed
        // to buildProfile.
        if (type.value == AndroidLinkProfiles.ProfileType.UDP || type.value == AndroidLinkProfiles.ProfileType.TCP) {
            textField(host.value, stringResource(R.string.settings_conn_profile_host), c) { host.value = it }
            textField(port.value, stringResource(R.string.settings_conn_profile_port), c) { port.value = it }
        }
        error.value?.let { Text(it, color = AppColors.Danger) }
        Row {
            components.settingsButton({
                // The name is trimmed before building and before the taken check, so "  Field "
                // saves as "Field".
                val trimmed = name.value.trim()
                // Port text that is not a number becomes 0, e.g. "14550 " gives 14550 and "abc"
                // gives 0.
                val built = AndroidLinkProfiles.buildProfile(trimmed, type.value, host = host.value,
                    port = port.value.trim().toIntOrNull() ?: 0, current = configuration)
                val saved = when {
                    // A null build is reported as a missing name.
                    built == null -> null.also { error.value = nameRequired }
                    // A name is taken only when it differs from the edited profile's own name, so
                    // saving without renaming passes this check.
                    trimmed != configuration?.name && trimmed in profileNames -> null.also { error.value = nameTaken }
                    // The update's null result is shown as a taken name.
                    configuration == null -> SettingsStore.addLinkProfile(built)
                    else -> SettingsStore.updateLinkProfile(configuration.name, built).also { if (it == null) error.value = nameTaken }
                }
                // onSave runs only for a stored profile; on an error the editor stays open and
                // shows the message.
                if (saved != null) onSave(saved)
            }, stringResource(R.string.settings_conn_profile_save))
            components.settingsButton(onCancel, stringResource(R.string.common_cancel))
            if (onDelete != null) components.settingsButton(onDelete, stringResource(R.string.settings_conn_profile_delete))
        }
    }
}

/**
 * Returns an empty string for a null or non-network profile, so the field starts blank.
 */
private fun endpointHost(configuration: LinkConfiguration?): String = when (configuration) {
    is LinkConfiguration.Tcp -> configuration.host
    is LinkConfiguration.Udp -> configuration.targetHosts.firstOrNull()?.address ?: ""
    else -> ""
}

/**
 * Returns an empty string for a null or non-network profile, so the port field starts blank.
 */
private fun endpointPort(configuration: LinkConfiguration?): String = when (configuration) {
    is LinkConfiguration.Tcp -> configuration.port.toString()
    is LinkConfiguration.Udp -> configuration.localPort.toString()
    else -> ""
}

/**
 * LabeledTextField reports its text as Any?; this wrapper casts it to String for onChange.
 */
private fun textField(value: String, label: String, c: w0.i_2, onChange: (String) -> Unit) =
    AlertComposables.LabeledTextField(value, { text: Any? -> onChange(text as String) }, null, label, false, null, null,
        true, null, null, null, null, null, c, 0, 0, 0)

/**
 * The vehicle settings' connection tab: the link status card (counters, telemetry log, signing) and the link profiles
 * (select, add, edit, delete after a confirm).
 */
fun ConnectionSettings(vm: MainViewModel, onMessage: BinaryFunction, composer: w0.i_2, changed: Int) {
    // Each collectAsState call recomposes the tab whenever its flow emits.
    val messageStatus = vm.linkStatus.status.collectAsState()
    val metrics = TelemetryLogger.metrics.collectAsState()
    val uploads = TlogUploader.stats.collectAsState()
    val lastArchivedAtMs = TelemetryLogger.lastArchivedAtMs.collectAsState().value
    // A timestamp of 0 or less means nothing has been archived yet, so no date is shown; otherwise
    // it reads like "2024-05-01 14:30" in the device locale.
    val lastArchive = if (lastArchivedAtMs > 0L) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(lastArchivedAtMs)) else null
    // The upload counts are recounted from the telemetry folder as the tab opens.
    LaunchedEffect(Unit) { withContext(Dispatchers.IO) { TlogUploader.refreshStats() } }
    // Signing status is kept per port and passed whole to the status card.
    val signingPorts = SigningManager.statuses.collectAsState()
    val editing = remember { mutableStateOf<String?>(null) }
    val pendingDelete = remember { mutableStateOf<LinkConfiguration?>(null) }
    // This starts as null, so until a profile is tapped, isProfileSelected falls back to the
    // stored active profile.
    val selected = remember { mutableStateOf<String?>(null) }
    val active = SettingsStore.selectedLinkProfile
    Column {
        LinkStatusCard(stringResource(R.string.common_not_connected), lastArchive, messageStatus, SettingsStore.telemetrySave,
            SettingsStore.telemetrySaveNotArmed, metrics, uploads as State<UploadCounts>, SettingsStore.mavlinkSigningEnabled,
            signingPorts)
        // The LinkedHashSet keeps the names in list order for the editor's taken check. A tap
        // records the name and applies the profile to the link. Disconnect sets stopRequested
        // before it stops MavlinkService.
        LinkProfilesContent(
            LinkedHashSet(SettingsStore.linkProfiles.value.map { it.name }), editing, SettingsStore.linkProfiles,
            active as State<String?>, selected, MavlinkStore.isMavlinkConnected,
            { profile -> selected.value = profile.name; SettingsStore.applyLinkProfile(profile) },
            { MavlinkService.stopRequested = true; vm.getApplication<android.app.Application>().let { it.stopService(android.content.Intent(it, MavlinkService::class.java)) } },
            pendingDelete,
        )
        // The confirm row appears while a profile waits for deletion.
        pendingDelete.value?.let { profile ->
            Row {
                // Confirming deletes by name and clears both the pending profile and the editing
                // name, so no editor stays open for the deleted profile.
                components.settingsButton({ SettingsStore.deleteLinkProfile(profile.name); pendingDelete.value = null; editing.value = null },
                    stringResource(R.string.settings_conn_profile_delete) + " " + profile.name)
                // Cancel clears only the pending delete and leaves any open editor as it is.
                components.settingsButton({ pendingDelete.value = null }, stringResource(R.string.common_cancel))
            }
        }
    }
}

/** [signingSection] in the Java form the HUD's info-row restart (app.hud.StringAction 1) calls: label, value, colour. */
fun infoRow(text: String, value: String, color: Long, composer: w0.i_2, changed: Int, defaults: Int) =
    signingSection(text, value, androidx.compose.ui.graphics.Color(color.toULong()))
