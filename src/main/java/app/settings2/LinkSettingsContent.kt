/*
 * Jetpack Compose UI for the link settings screen: a status panel and an editable list of link
 * profiles. The status panel reads the State holders it is given and draws labelled rows through
 * signingSection for message counters, telemetry log state, upload counts and, when signing is on,
 * a signing summary. The two telemetry switches write straight to SettingsStore instead of
 * changing local state. The profile list is driven by a single shared editingProfileName. It holds
 * "" while a new profile is being created, a profile name while that profile is being edited, and
 * null when no editor is open, so at most one editor is shown at a time.
 */
package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.link.signing.MavlinkSigning
import com.seldetec.drtview.mavlink.link.signing.SigningLinkStatus
import com.seldetec.drtview.mavlink.link.signing.SigningState
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import components.SettingsCard
import components.settingsButton
import components.settingsSwitch
import app.telemetry2.UploadCounts
import theme.StatusColors

/**
 * Card wrapping the link status panel at full width.
 */
@Composable
internal fun LinkStatusCard(
    placeholder: String,
    lastArchiveName: String?,
    messageStatus: State<MavlinkProtocol.MessageStatus?>,
    telemetrySave: State<Boolean>,
    telemetrySaveNotArmed: State<Boolean>,
    telemetryMetrics: State<TelemetryLogger.Metrics>,
    uploadCounts: State<UploadCounts>,
    signingEnabled: State<Boolean>,
    signingPorts: State<Map<String, SigningLinkStatus>>,
) {
    // Every argument is passed through unchanged; this wrapper only adds the full-width card
    // around the panel.
    SettingsCard(Modifier.fillMaxWidth()) {
        LinkSettingsContent(
            placeholder = placeholder,
            lastArchiveName = lastArchiveName,
            messageStatus = messageStatus,
            telemetrySave = telemetrySave,
            telemetrySaveNotArmed = telemetrySaveNotArmed,
            telemetryMetrics = telemetryMetrics,
            uploadCounts = uploadCounts,
            signingEnabled = signingEnabled,
            signingPorts = signingPorts,
        )
    }
}

/**
 * Link Settings panel: message counters, telemetry log state and signing state.
 */
@Composable
internal fun LinkSettingsContent(
    placeholder: String,
    lastArchiveName: String?,
    messageStatus: State<MavlinkProtocol.MessageStatus?>,
    telemetrySave: State<Boolean>,
    telemetrySaveNotArmed: State<Boolean>,
    telemetryMetrics: State<TelemetryLogger.Metrics>,
    uploadCounts: State<UploadCounts>,
    signingEnabled: State<Boolean>,
    signingPorts: State<Map<String, SigningLinkStatus>>,
) {
    // Each counter row falls back to placeholder while messageStatus is null, so all four show
    // placeholder until the first status arrives.
    Column(modifier = Modifier.padding(vertical = 4.dp)) {
        signingSection(
            stringResource(R.string.settings_conn_link_status_sent),
            messageStatus.value?.totalSent?.toString() ?: placeholder,
        )
        signingSection(
            stringResource(R.string.settings_conn_link_status_received),
            messageStatus.value?.totalReceived?.toString() ?: placeholder,
        )
        signingSection(
            stringResource(R.string.settings_conn_link_status_loss),
            messageStatus.value?.totalLoss?.toString() ?: placeholder,
        )
        // toInt() truncates instead of rounding, so a lossPercent of 12.9 is shown as "12%".
        signingSection(
            stringResource(R.string.settings_conn_link_status_loss_rate),
            messageStatus.value?.let { "${it.lossPercent.toInt()}%" } ?: placeholder,
        )
        Column(modifier = Modifier.padding(horizontal = 14.dp)) {
            // The switch position comes only from the telemetrySave State passed in, not from the
            // click itself; the click just calls SettingsStore.
            settingsSwitch(
                label = stringResource(R.string.settings_conn_tlog_save),
                checked = telemetrySave.value,
                onCheckedChange = { SettingsStore.setTelemetrySave(it) },
            )
            settingsSwitch(
                label = stringResource(R.string.settings_conn_tlog_save_not_armed),
                checked = telemetrySaveNotArmed.value,
                onCheckedChange = { SettingsStore.setTelemetrySaveNotArmed(it) },
            )
        }
        signingSection(
            label = stringResource(R.string.settings_conn_tlog_state),
            value = if (telemetryMetrics.value.recording) {
                stringResource(R.string.settings_conn_tlog_recording)
            } else {
                stringResource(R.string.settings_conn_tlog_idle)
            },
        )
        // Any positive count is shown in the warning colour: 3 dropped frames gives Warning, and 0
        // gives Neutral.
        signingSection(
            label = stringResource(R.string.settings_conn_tlog_dropped),
            value = stringResource(R.string.settings_conn_tlog_frames_unit, telemetryMetrics.value.droppedFrames),
            valueColor = if (telemetryMetrics.value.droppedFrames > 0L) StatusColors.Warning else StatusColors.Neutral,
        )
        signingSection(
            label = stringResource(R.string.settings_conn_tlog_write_delay),
            value = stringResource(R.string.settings_conn_tlog_ms_unit, telemetryMetrics.value.writeMaxMs),
        )
        // A null archive name shows the "none" string rather than placeholder.
        signingSection(
            label = stringResource(R.string.settings_conn_tlog_last_archive),
            value = lastArchiveName ?: stringResource(R.string.settings_conn_tlog_none),
        )
        // The format string receives done first and pending second, so the resource's arguments
        // must stay in that order.
        signingSection(
            label = stringResource(R.string.settings_conn_tlog_upload),
            value = stringResource(
                R.string.settings_conn_tlog_upload_counts,
                uploadCounts.value.done,
                uploadCounts.value.pending,
            ),
        )

        // When signing is disabled, none of the four signing rows are composed.
        if (signingEnabled.value) {
            // Summarize the first port whose signing is not off, else any port.
            val representative = signingPorts.value.values.firstOrNull {
                it.state != SigningState.OFF
            } ?: signingPorts.value.values.firstOrNull()
            // "First" follows the map's iteration order. An empty map leaves representative null,
            // so every signing row falls back to placeholder. NONE and null both produce an empty
            // wirePart, which drops the separator when the value is built below.
            val wirePart = when (representative?.wireStatus) {
                MavlinkSigning.WireStatus.OK ->
                    stringResource(R.string.settings_conn_signing_wire_ok)
                MavlinkSigning.WireStatus.BAD_SIGNATURE ->
                    stringResource(R.string.settings_conn_signing_wire_bad_signature)
                MavlinkSigning.WireStatus.NO_STREAMS ->
                    stringResource(R.string.settings_conn_signing_wire_no_streams)
                MavlinkSigning.WireStatus.TOO_MANY_STREAMS ->
                    stringResource(R.string.settings_conn_signing_wire_too_many_streams)
                MavlinkSigning.WireStatus.OLD_TIMESTAMP ->
                    stringResource(R.string.settings_conn_signing_wire_old_timestamp)
                MavlinkSigning.WireStatus.REPLAY ->
                    stringResource(R.string.settings_conn_signing_wire_replay)
                MavlinkSigning.WireStatus.NONE, null -> ""
            }
            // signingStateLabel is only called when there is a representative; otherwise the state
            // shows placeholder.
            val summaryState = representative?.let { signingStateLabel(it.state) }
                ?: placeholder
            // With a state label "On" and wire text "OK" the row reads "On · OK"; with an empty
            // wirePart it reads just "On".
            val stateWire = if (wirePart.isNotEmpty()) "$summaryState \u00b7 $wirePart" else summaryState
            signingSection(
                label = stringResource(R.string.settings_conn_link_status_signing),
                value = stateWire,
            )
            // An empty keyName is treated the same as a missing one and shows placeholder.
            signingSection(
                label = stringResource(R.string.settings_conn_link_status_signing_key),
                value = representative?.keyName?.takeIf { it.isNotEmpty() } ?: placeholder,
            )
            signingSection(
                label = stringResource(R.string.settings_conn_link_status_signing_streams),
                value = representative?.streamCount?.toString() ?: placeholder,
            )
            signingSection(
                label = stringResource(R.string.settings_conn_link_status_signing_failures),
                value = representative?.signatureFailureCount?.toString() ?: placeholder,
            )
        }
    }
}

/**
 * Link profile list with an add button and inline editors.
 * An empty [editingProfileName] means a new profile is being created.
 */
@Composable
internal fun LinkProfilesContent(
    profileNames: LinkedHashSet<String>,
    editingProfileName: MutableState<String?>,
    profiles: State<List<LinkConfiguration>>,
    activeProfileName: State<String?>,
    selectedProfileName: State<String?>,
    isConnected: State<Boolean>,
    onSelectProfile: (LinkConfiguration) -> Unit,
    onDisconnect: () -> Unit,
    pendingDelete: MutableState<LinkConfiguration?>,
) {
    // Setting "" marks a new profile as being edited. Because the same state holds the name of any
    // profile being edited, pressing this button closes any open profile editor. The button stays
    // highlighted while the new-profile editor is open.
    settingsButton(
        onClick = { editingProfileName.value = "" },
        text = stringResource(R.string.settings_conn_profile_add),
        modifier = Modifier.fillMaxWidth(),
        highlighted = editingProfileName.value == "",
    )
    if (editingProfileName.value == "") {
        Spacer(modifier = Modifier.height(8.dp))
        // Passing configuration null opens a blank editor. Both save and cancel close it by
        // resetting editingProfileName to null, and no delete action is offered.
        LinkProfileEditor(
            configuration = null,
            onSave = { _: LinkConfiguration -> editingProfileName.value = null },
            onCancel = { editingProfileName.value = null },
            onDelete = null,
            profileNames = profileNames,
        )
    }
    // Each profile gets a row, and its editor is placed directly under that row when
    // editingProfileName matches its name.
    for (configuration in profiles.value) {
        Spacer(modifier = Modifier.height(8.dp))
        LinkProfileRow(
            configuration = configuration,
            isConnected = configuration.name == activeProfileName.value && isConnected.value,
            isSelected = isProfileSelected(activeProfileName, selectedProfileName, configuration),
            isEditing = editingProfileName.value == configuration.name,
            onClick = { onSelectProfile(configuration) },
            onDisconnect = onDisconnect,
            onEdit = { editingProfileName.value = configuration.name },
        )
        if (editingProfileName.value == configuration.name) {
            // Delete is offered only when AndroidLinkProfiles.canDelete allows it. Even then,
            // clicking only records the profile in pendingDelete and does not remove it here.
            val onDelete: (() -> Unit)? = if (AndroidLinkProfiles.canDelete(configuration, profiles.value)) {
                { pendingDelete.value = configuration }
            } else {
                null
            }
            // Saving first closes the editor. If the profile was selected, onSelectProfile is then
            // called with the updated configuration so the selection picks up the edited settings.
            // The selection check still uses the configuration captured before the edit.
            LinkProfileEditor(
                configuration = configuration,
                onSave = { updated: LinkConfiguration ->
                    editingProfileName.value = null
                    if (isProfileSelected(activeProfileName, selectedProfileName, configuration)) {
                        onSelectProfile(updated)
                    }
                },
                onCancel = { editingProfileName.value = null },
                onDelete = onDelete,
                profileNames = profileNames,
            )
        }
    }
}
